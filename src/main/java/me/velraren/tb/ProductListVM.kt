package me.velraren.tb

import androidx.lifecycle.MutableLiveData
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import com.google.gson.reflect.TypeToken
import me.velraren.awsl.app.AwslApp
import me.velraren.base.mvvm.BaseVM
import model.Product
import model.toProduct
import util.AppUtils
import util.applySchedulers
import util.cache
import java.util.Date

class ProductListVM : BaseVM() {
  val productList = MutableLiveData<List<Product>>()

  private var date = Date(Long.MAX_VALUE)

  private var category: String? = null

  init {
    error.addSource(productList) { error.value = null }
  }

  fun loadProducts(category: String?) {
    // Switching category resets paging, so the next load starts from the newest items and may use
    // the cache.
    if (category != this.category) date = Date(Long.MAX_VALUE)
    this.category = category
    val maxDate = date
    val fromCache = maxDate.time == Long.MAX_VALUE

    val typeToken = object : TypeToken<List<Product>>() {}.type

    fun findInBackground() =
      AVQuery<AVObject>("product").apply {
        orderByDescending("createdAt")
        whereLessThan("createdAt", maxDate)
        // Taobao and Tmall products are excluded unless the Taobao app is installed.
        if (!AppUtils.isAppInstalled(AwslApp.getContext(), "com.taobao.taobao")) {
          whereNotEqualTo("shop_type", "taobao")
          whereNotEqualTo("shop_type", "tmall")
        }
        limit(500)
        if (category != null) {
          whereContains("category", category)
        }
      }.findInBackground()

    // The first page is cached for half a day; later pages always come from the network
    val observable =
      if (fromCache) {
        findInBackground().map { l -> l.map { it.toProduct() } }
          .cache("product-$category", 0.5f, typeToken)
          .applySchedulers()
          .toObservable()
      } else {
        findInBackground().map { l -> l.map { it.toProduct() } }
          .applySchedulers()
      }

    observable.applySchedulers()
      .subscribe({
        val list = it.shuffled()
        // date still at Long.MAX_VALUE means this is a first page, which replaces the list;
        // otherwise the page is appended to the existing value.
        if (date.time == Long.MAX_VALUE) {
          productList.value = list
        } else {
          productList.value = productList.value!! + list
        }

        // Cursor for the next page: results are ordered newest first, so the last item's createdAt
        // bounds the next query. It is taken from the unshuffled list; an empty page leaves the
        // cursor unchanged.
        if (it.isNotEmpty()) date = it.last().createdAt
      }) {
        error.value = "\u67e5\u8be2\u5931\u8d25"
      }.autoDispose("query")
  }
}
