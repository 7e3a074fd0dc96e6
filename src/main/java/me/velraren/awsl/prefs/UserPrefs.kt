/*
 * Opens a preference store named from the current user's id, or gives null when no user is set.
 */
package me.velraren.awsl.prefs

import me.velraren.awsl.app.AwslApp
import app.wallpaper3.UserSession as UserCenter
import me.velraren.kosp.KoSharePrefs

class UserPrefs private constructor(id: String) : KoSharePrefs(AwslApp.instance, "$id.prefs", true) {

  companion object {
    /**
     * Each call builds a new instance rather than caching one.
     */
    fun get(): UserPrefs? = UserCenter.user.value?.let { UserPrefs(it.id) }
  }
}
