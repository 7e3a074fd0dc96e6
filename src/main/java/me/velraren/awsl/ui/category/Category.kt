/*
 * Holds one category with a name, a thumbnail URL and a count, and makes it Parcelable so it can
 * be passed between Android components. writeToParcel writes the fields in a fixed order, and
 * CREATOR must read them back in that same order.
 */
package me.velraren.awsl.ui.category

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class Category(
        val name: String,
        val thumbUrl: String,
        val count: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(thumbUrl)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {

            override fun createFromParcel(parcel: Parcel): Category {
                // Reads run in write order: name, thumbUrl, count. The !! throws if a string comes
                // back null.
                return Category(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A single shared predefined instance that every caller uses.
         */
        val LANDSCAPE = Category("横  屏", "http://i0.hdslb.com/bfs/album/c26302cdba0a51a692e9475280c031c6126660ec.webp", -1)
    }
}
