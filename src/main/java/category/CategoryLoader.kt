/*
 * Runs as a suspend function of a coroutine scope. It queries the category objects oldest first by
 * createdAt and keeps each non-null name. It overwrites the cache only when at least one name came
 * back.
 */
package category

import android.util.Log
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import common.Cache
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the cached product categories ("product-categories", read on the next start) from the
 * LeanCloud class "product_category"; a failed query keeps the cache as it is.
 */
class CategoryLoader : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val categories = LCQuery<LCObject>("product_category").orderByAscending("createdAt")
                .find().mapNotNull { it.getString("name") }
            // An empty result leaves the old cache in place, so a class with no rows cannot wipe
            // the saved list.
            if (categories.isNotEmpty()) Cache.save("product-categories", categories)
        } catch (e: Exception) {
            Log.w("CategoryLoader", "load categories failed", e)
        }
    }
}
