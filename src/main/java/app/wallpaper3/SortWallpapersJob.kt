package app.wallpaper3

import app.model.UserAccount
import reflect.TypeHolder

/**
 * Carries UserAccount as its type argument and declares no members of its own.
 */
class SortWallpapersJob : TypeHolder<UserAccount>()
