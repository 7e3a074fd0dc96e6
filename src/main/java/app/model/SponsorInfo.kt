package app.model

import android.os.Parcel
import android.os.Parcelable

class SponsorInfo() : Parcelable {
  var name: String = ""
  var url: String = ""
  var description: String = ""
  var alipayUrl: String = ""
  var code: Int = 0

  /**
   * The int code comes first, then four strings. This order must stay in step with writeToParcel.
   */
  constructor(parcel: Parcel) : this() {
    code = parcel.readInt()
    name = parcel.readString()!!
    url = parcel.readString()!!
    description = parcel.readString()!!
    alipayUrl = parcel.readString()!!
  }

  /**
   * Any change here must be mirrored in the Parcel constructor, or fields will be read shifted.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(code)
    parcel.writeString(name)
    parcel.writeString(url)
    parcel.writeString(description)
    parcel.writeString(alipayUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SponsorInfo> {
    override fun createFromParcel(parcel: Parcel): SponsorInfo {
      return SponsorInfo(parcel)
    }

    override fun newArray(size: Int): Array<SponsorInfo?> {
      return arrayOfNulls(size)
    }
  }
}
