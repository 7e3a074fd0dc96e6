/*
 * Zero-argument callback bound to a CategoryActivity. Kind 0 starts DonateActivity, and any other
 * kind returns the categories LiveData from the activity's view model. CategoryPageBodyLambda
 * remembers the kind 1 form as the loader for the category list.
 */
package app.ui.lambda

import android.content.Intent
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.pro.DonateActivity

class CategoryActivityAction(
    val activity: CategoryActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {

            // Opens the donate screen
            0 -> {
                // startActivity returns Unit, so Unit is what invoke yields for kind 0.
                activity.startActivity(
                    Intent(
                        activity,
                        DonateActivity::class.java
                    )
                )
            }

            // Source of the category list shown on the page
            else -> {
                (activity.viewModelLazy.value).categoriesLiveData
            }
        }
    }
}
