/*
 * Holds one wallpaper's metadata and passes it between components as a Parcelable, plus a DiffUtil
 * callback for list updates. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding, removing or reordering a field means changing both
 * together. WallpaperCreator, exposed as CREATOR, is what the platform uses to rebuild instances.
 */
package me.velraren.awsl.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

class Wallpaper() : Parcelable {

  var id: String = ""

  var url: String = ""

  var pixivId: String = ""

  var tags: List<String> = emptyList()

  var author: String = ""

  var comic: String = ""

  var love: Int = 0

  var used: Int = 0

  var isR16: Boolean = false

  var thumbUrl: String = ""
    get() :String {
      // 未设置缩略图时，已知图床由原图地址加后缀得到
      return if (field.length > 0) {
        field
      } else if (url.startsWith("http://wallpaper.example")
          || url.contains("cdn.mirror.example")) {
        url + "-thumb"
      } else field
    }
    set(value: String) {
      field = value
    }

  var width: Int = 0

  var height: Int = 0

  var createdAt: Long = 0

  var uploader: String = ""

  var extra: String = ""

  constructor(parcel: Parcel) : this() {
    // Each !! throws if the parcel holds a null string or list at that position.
    id = parcel.readString()!!
    url = parcel.readString()!!
    pixivId = parcel.readString()!!
    tags = parcel.createStringArrayList()!!
    author = parcel.readString()!!
    comic = parcel.readString()!!
    love = parcel.readInt()
    used = parcel.readInt()
    isR16 = parcel.readByte() != 0.toByte()
    thumbUrl = parcel.readString()!!
    width = parcel.readInt()
    height = parcel.readInt()
    createdAt = parcel.readLong()
    uploader = parcel.readString()!!
    extra = parcel.readString()!!
  }
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(url)
    parcel.writeString(pixivId)
    parcel.writeStringList(tags)
    parcel.writeString(author)
    parcel.writeString(comic)
    parcel.writeInt(love)
    parcel.writeInt(used)
    parcel.writeByte(if (isR16) 1.toByte() else 0.toByte())
    // Writes through the getter, so a derived thumbnail address arrives on the other side as a
    // stored value.
    parcel.writeString(thumbUrl)
    parcel.writeInt(width)
    parcel.writeInt(height)
    parcel.writeLong(createdAt)
    parcel.writeString(uploader)
    parcel.writeString(extra)
  }
  override fun describeContents(): Int {
    return 0
  }
  /**
   * Identity is the id, and only url and thumbUrl count as content. A change in any other field,
   * such as love or used, is reported as no change.
   */
  class DiffCalculator(private val oldList :List<Wallpaper>,
  private val newList :List<Wallpaper>) : DiffUtil.Callback() {

    public override fun getOldListSize(): Int {
      return oldList.size
    }

    public override fun getNewListSize(): Int {
      return newList.size
    }

    public override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem: Wallpaper = oldList.get(oldItemPosition)
      val newItem: Wallpaper = newList.get(newItemPosition)
      return oldItem.id == newItem.id
    }

    public override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem: Wallpaper = oldList.get(oldItemPosition)
      val newItem: Wallpaper = newList.get(newItemPosition)
      return oldItem.url == newItem.url && oldItem.thumbUrl == newItem.thumbUrl
    }
  }

  class WallpaperCreator() : Parcelable.Creator<Wallpaper> {
    override fun createFromParcel(parcel: Parcel): Wallpaper {
      return Wallpaper(parcel)
    }

    override fun newArray(size: Int): Array<Wallpaper?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField final val CREATOR: WallpaperCreator = WallpaperCreator()
  }


}
