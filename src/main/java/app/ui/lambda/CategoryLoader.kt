/*
 * Loads the comic category list into a CategoryVM. When the shared CategoryVM.items cache is
 * non-empty it is reused; otherwise one channel request is made, and its unpacked reply is mapped
 * to Category values, cached and posted.
 */
package app.ui.lambda

import api.ChannelUtils
import me.velraren.awsl.proto.Comics
import me.velraren.awsl.ui.category.CategoryVM

@Suppress("NOTHING_TO_INLINE", "UNUSED", "RedundantVisibilityModifier", "DEPRECATION", "INVISIBLE_MEMBER")
object CategoryLoader {
    suspend fun load(vm: CategoryVM) {
        // Categories are cached once loaded; reuse them instead of requesting again
        if (CategoryVM.items.isNotEmpty()) {
            vm.categoriesLiveData.postValue(CategoryVM.items)
            return
        }
        vm.postMessage("正在加载分类", false)
        val req = Comics.ComicsReq.newBuilder().build()
        val result = ChannelUtils.requestChannel(req)
        // On failure only a message is posted and items stays empty, so the next load sends the
        // request again.
        if (ChannelUtils.isFailed(result)) {
            vm.messageData.postValue(ChannelUtils.resultMessage(result, "加载失败"))
            return
                }
        val rsp = result!!.rsp.unpack(Comics.ComicRsp::class.java)
        val cats = rsp.comicsList.map { c -> Category(c.name, c.thumbUrl, c.count) }
        CategoryVM.items = cats
        vm.categoriesLiveData.postValue(cats)
    }
}
