/*
 * Rebuilds parcelled objects for one type code fixed at construction. Codes 0 to 3 hand the parcel
 * to the parcel constructors of four bean classes. Code 4 reads a Category, 5 returns the Empty
 * singleton, and any other code reads an IntPair. createFromParcel and newArray switch on the same
 * code, so one creator instance serves one element type.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.ui.lambda.Category
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.crashreport.common.info.PlugInBean
import com.tencent.bugly.crashreport.common.strategy.StrategyBean
import com.tencent.bugly.crashreport.crash.CrashDetailBean
import values.Empty
import values.IntPair

class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            0 -> UserInfoBean(source)
            1 -> PlugInBean(source)
            2 -> StrategyBean(source)
            3 -> CrashDetailBean(source)
            // Reads two strings and then an int, so the fields must have been written in that
            // order or each value lands in the wrong field.
            4 -> Category(
                source.readString(),
                source.readString(),
                source.readInt()
            )
            5 -> {
                // The singleton is written as a single placeholder int
                source.readInt()
                Empty
            }
            else -> IntPair(source.readInt(), source.readInt())
        }
    }

    /**
     * Each branch creates an array whose runtime element type matches the code. The cast to
     * Array<Any?> succeeds because JVM object arrays are covariant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<UserInfoBean>(size)
            1 -> arrayOfNulls<PlugInBean>(size)
            2 -> arrayOfNulls<StrategyBean>(size)
            3 -> arrayOfNulls<CrashDetailBean>(size)
            4 -> arrayOfNulls<Category>(size)
            5 -> arrayOfNulls<Empty>(size)
            else -> arrayOfNulls<IntPair>(size)
        } as Array<Any?>
    }
}
