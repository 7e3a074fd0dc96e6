/*
 * A user account model that Gson reads by explicit key names and that Android passes between
 * components through a hand-written Parcelable. The parcel constructor and writeToParcel must keep
 * one field order: id, username, email, phone, isPro as a byte, then token.
 */
package me.velraren.awsl.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class User() : Parcelable {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("username")
    var username: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("phone")
    var phone: String = ""

    @SerializedName("token")
    var token: String = ""

    @SerializedName("isPro")
    var isPro: Boolean = false

    /**
     * Each readString is asserted non-null, so a parcel holding a null string throws here.
     * writeToParcel writes the non-null properties, so a parcel it produced reads back cleanly.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        username = parcel.readString()!!
        email = parcel.readString()!!
        phone = parcel.readString()!!
        // isPro is written as 1 or 0, and any nonzero byte reads back as true.
        isPro = parcel.readByte() != 0.toByte()
        token = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeByte(if (isPro) 1 else 0)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as the required static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
