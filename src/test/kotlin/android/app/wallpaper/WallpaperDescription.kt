package android.app.wallpaper

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager declares members of this API 36 class,
 * which the SDK 35 android-all jar lacks, so WallpaperManager cannot load without a definition.
 */
class WallpaperDescription
