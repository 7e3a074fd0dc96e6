/*
 * Holds a user's account fields, read from JSON by their Gson names, and writes them into an
 * Android Parcel and back.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 用户信息
class UserAccount() : Parcelable {
  // 用户id
  @SerializedName("id")
  var id: String = ""

  // 用户名
  @SerializedName("username")
  var username: String = ""

  // 邮箱
  @SerializedName("email")
  var email: String = ""

  // 手机号码
  @SerializedName("phone")
  var phone: String = ""

  // 密钥
  @SerializedName("token")
  var token: String = ""

  // 是否是高级账户
  @SerializedName("isPro")
  var isPro: Boolean = false

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(username)
    parcel.writeString(email)
    parcel.writeString(phone)
    // isPro goes out as one byte before token, so the reading constructor must follow this same
    // order.
    parcel.writeByte(if (isPro) 1 else 0)
    parcel.writeString(token)
  }

  /**
   * Reads fields back in write order; each !! throws if that string slot was null.
   */
  constructor(parcel: Parcel) : this() {
    id = parcel.readString()!!
    username = parcel.readString()!!
    email = parcel.readString()!!
    phone = parcel.readString()!!
    isPro = parcel.readByte() != 0.toByte()
    token = parcel.readString()!!
  }

  /**
   * Named CREATOR so Android can find it when rebuilding accounts from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<UserAccount> {
    override fun createFromParcel(parcel: Parcel): UserAccount {
      return UserAccount(parcel)
    }

    override fun newArray(size: Int): Array<UserAccount?> {
      return arrayOfNulls(size)
    }
  }
}
