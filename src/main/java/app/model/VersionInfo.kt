/*
 * A hand-written Parcelable holding one int and four strings. The Parcel constructor and
 * writeToParcel mirror each other field by field, and CREATOR lets Android rebuild the object when
 * it crosses an Intent or a Bundle.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class VersionInfo() : Parcelable {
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
    // readString gives null for a null entry, and the !! turns that into a NullPointerException.
    // The properties are non-null Strings, so writeToParcel never writes null.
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

  companion object CREATOR : Parcelable.Creator<VersionInfo> {
    override fun createFromParcel(parcel: Parcel): VersionInfo {
      return VersionInfo(parcel)
    }

    override fun newArray(size: Int): Array<VersionInfo?> {
      return arrayOfNulls(size)
    }
  }
}
