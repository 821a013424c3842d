package android.app.wallpaper;

/**
 * Robolectric host fix, tests only: Robolectric 4.18.1's ShadowWallpaperManager declares methods with this Android 16
 * type, which SDK 35's android-all lacks, so WallpaperManager could not load. Nothing uses it.
 */
public class WallpaperDescription {
}
