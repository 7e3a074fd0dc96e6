package app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// 收藏组信息
@Parcelize
data class FavoriteGroup(
  @SerializedName("name")
  val name: String,

  @SerializedName("thumbUrl")
  var thumbUrl: String,

  @SerializedName("count")
  var count: Int,
) : Parcelable
