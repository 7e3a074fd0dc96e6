/*
 * Click callback from the category list that opens CategoryDetailActivity with the chosen Category
 * under the extra key read by CategoryDetailAction kind 0. Both branches of kind build the same
 * intent, so kind does not change the result. Because startActivity returns Unit, invoke yields
 * Unit.
 */
package app.ui.lambda

import android.content.Intent
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.category.CategoryDetailActivity

class OpenCategoryAction(
    val activity: CategoryActivity,
    val category: Category,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {

            // Opens the detail screen of the category
            0 -> {
                // The activity starts from the list screen's context, with the category attached
                // before launch.
                activity.startActivity(
                    Intent(
                        activity,
                        CategoryDetailActivity::class.java
                    ).apply {
                        // Category is Parcelable, so it can be stored in the intent. This key must
                        // match the one CategoryDetailAction reads, or that read throws.
                        putExtra(
                            "extra.category",
                            category
                        )
                    }
                )
            }

            // Opens the detail screen of the category
            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        CategoryDetailActivity::class.java
                    ).apply {
                        // Same key and value as the kind 0 branch.
                        putExtra(
                            "extra.category",
                            category
                        )
                    }
                )
            }
        }
    }
}
