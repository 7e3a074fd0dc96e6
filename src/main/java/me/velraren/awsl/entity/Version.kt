/*
 * A parcelable holder for an integer version code and four strings. Reading and writing use the
 * same order: code as an int first, then name, url, description and alipayUrl.
 */
package me.velraren.awsl.entity

import android.os.Parcel
import android.os.Parcelable

class Version() : Parcelable {
    var code = 0
    var name = ""
    var url = ""
    var description = ""
    var alipayUrl = ""

    constructor(parcel: Parcel) : this() {
        code = parcel.readInt()
        // Each string is asserted non-null, so a null in the parcel throws a NullPointerException.
        name = parcel.readString()!!
        url = parcel.readString()!!
        description = parcel.readString()!!
        alipayUrl = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(description)
        parcel.writeString(alipayUrl)
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version {
            return Version(parcel)
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }

}
