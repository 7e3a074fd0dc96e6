package android.app.wallpaper

/**
 * Robolectric 4.18's ShadowWallpaperManager names this API 36 class in its methods; the SDK 35
 * android-all lacks it, and without it WallpaperManager cannot load. Only its name is needed.
 */
class WallpaperDescription
