package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

/**
 * Holds a RemoteConfig under data next to its version, catchment.
 */
public class VersionedConfig
{
    public RemoteConfig data;
    public long catchment;
}
