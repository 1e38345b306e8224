package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class of a later SDK than 35; without it
 * every WallpaperManager call throws NoClassDefFoundError. It belongs to the tests alone.
 */
public final class WallpaperDescription {
}
