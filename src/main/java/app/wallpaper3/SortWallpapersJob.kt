/*
 * Captures the UserAccount type as a Gson TypeToken.
 */
package app.wallpaper3

import app.model.UserAccount
import com.google.gson.reflect.TypeToken

class SortWallpapersJob : TypeToken<UserAccount>()
