/*
 * Callback bound to a CategoryDetailActivity. Kind 0 reads back the Category extra that
 * OpenCategoryAction puts in the intent, and any other kind loads the next page of wallpapers for
 * the view model's comic. The paging state lives in the view model. isLoading blocks overlapping
 * loads, createdAt is the cursor passed to RequestLauncher, and firstPage becomes false once a
 * page comes back empty, which ends further loading.
 */
package app.ui.lambda

import androidx.lifecycle.viewModelScope
import app.wallpaper3.RequestLauncher
import kotlinx.coroutines.launch
import me.velraren.awsl.ui.category.CategoryDetailActivity

class CategoryDetailAction(
    val activity: CategoryDetailActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {

        // Category passed in the starting intent
        0 -> {
            // The !! throws if the activity was started without this extra.
            activity.intent
                .getParcelableExtra<Category>("extra.category")!!
        }

        // Loads the next page of wallpapers unless a load is running
        else -> {
            val viewModel = activity.viewModelLazy.value
            // Nothing loads until comic is set, and a call made while isLoading is true is
            // ignored.
            if (viewModel.comic != null && !viewModel.isLoading) {
                viewModel.viewModelScope.launch {
                    // firstPage is false only after an earlier request returned no items.
                    if (!viewModel.firstPage) return@launch

                    viewModel.isLoading = true
                    viewModel.postMessage("加载壁纸", false)

                    try {
                        // 获取数据
                        var data = with(viewModel) {
                            val before = createdAt
                            // The landscape entry is requested by a flag with a null comic, and
                            // every other category passes its name.
                            var pair = if (comic == Category.LANDSCAPE.name) {
                                RequestLauncher.launchRequest(before, null, true)
                            } else {
                                RequestLauncher.launchRequest(before, comic)
                            }

                            // A non-null second value is an error message. It is posted, the list
                            // and cursor stay unchanged, and the finally block still clears
                            // isLoading.
                            if (pair.second != null) {
                                messageData.postValue(pair.second ?: "加载壁纸失败")
                                return@launch
                            }

                            pair.first ?: emptyList()
                        }

                        // The last item's createdAt becomes the next cursor. For example, items
                        // stamped 300, 200 and 100 leave the cursor at 100, and an empty page
                        // leaves it as it was.
                        val first = data.lastOrNull()

                        with(viewModel) {
                            createdAt.time = first?.createdAt ?: createdAt.time
                            firstPage = data.isNotEmpty()
                            // Builds a new list instead of mutating the old one, so observers
                            // receive a new value.
                            wallpapers.value = (wallpapers.value.orEmpty() + data).toMutableList()
                        }
                    } finally {
                        viewModel.isLoading = false
                    }
                }
            }
            Unit
        }
    }
}
