/*
 * Holds a wallpaper draft's fields for Gson; id and timestamps have setters private to the class.
 */
package app.model

import com.google.gson.annotations.SerializedName
import kotlin.collections.emptyList

class WallpaperDraft {
  var createTime: Long = 0L
    private set
  var height: Int = 0
  var id: Long = 0L
    private set
  var updateTime: Long = 0L
    private set
  var width: Int = 0
  var url: String = ""
  var author: String = ""
  var pixivId: String = ""
  var comic: String = ""
  var characters: List<String> = emptyList()
  var tags: List<String> = emptyList()
  /**
   * Gson fills this from either an uploader or a uid key.
   */
  @SerializedName(value = "uploader", alternate = ["uid"])
  var uploader: String = ""
  var rejectDesc: String = ""
}
