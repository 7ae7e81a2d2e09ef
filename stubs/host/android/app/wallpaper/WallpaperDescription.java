// Host stand-in for android.app.wallpaper.WallpaperDescription, an Android SDK 36 class that
// android-all 15 lacks. Robolectric 4.18.1's wallpaper shadow names it, so Context.setWallpaper
// throws NoClassDefFoundError without it. It goes on the test class path only.
package android.app.wallpaper;

public class WallpaperDescription {
}
