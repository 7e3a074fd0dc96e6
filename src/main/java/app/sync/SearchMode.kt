package app.sync

/** Which screen a random wallpaper is searched for: the default feed, the home screen or the lock screen. */
enum class SearchMode { DEFAULT, FOR_MAIN, FOR_LOCK }
