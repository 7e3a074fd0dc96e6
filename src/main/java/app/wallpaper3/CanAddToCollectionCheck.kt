/*
 * Allows adding when mediatorUser holds true, otherwise only while allWallpapers holds fewer than
 * 50 items.
 */
package app.wallpaper3

class CanAddToCollectionCheck(private val repository: GroupViewModel) {

    suspend fun run(): Boolean = UserSession.mediatorUser.value == true
            || repository.allWallpapers.value!!.size < 50
}
