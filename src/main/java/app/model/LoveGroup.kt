package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 收藏组信息
@Parcelize
data class LoveGroup(
  @z.yTHXZ("name")
  val name: String,

  @z.yTHXZ("thumbUrl")
  var thumbUrl: String,

  @z.yTHXZ("count")
  var count: Int,
) : Parcelable
