/*
 * Gson fills these public fields from the "flashers" JSON. slovak and stamford read the washington
 * strings for AdRule, and donated, bittorrent and natural as switches.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

public class RemoteConfig
{
    public String washington11;
    public String washington12;
    public String washington21;
    public String washington22;
    public String washington31;
    public String washington32;
    public String washington41;
    public String washington42;
    public long sovereign, donated, bolton, caravan, creditor;
    public String bittorrent, natural, replaced, carpet;
}
