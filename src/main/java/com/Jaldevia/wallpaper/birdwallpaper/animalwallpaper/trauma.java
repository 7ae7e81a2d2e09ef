package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

/**
 * Holds a stretch object under data next to a long catchment value.
 */
public class trauma
{
    public stretch data;
    public long catchment;
}
