package me.velraren.tb

import androidx.lifecycle.MutableLiveData
import cn.leancloud.LCObject as AVObject
import cn.leancloud.LCQuery as AVQuery
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.velraren.awsl.app.AwslApp
import me.velraren.base.mvvm.BaseVM
import model.Product
import model.toProduct
import me.velraren.ext.isPkgInstalled
import me.velraren.ext.applySchedulers
import util.cache
import java.util.Date

class ProductListVM : BaseVM() {
  val productList = MutableLiveData<List<Product>>()
  val products: LiveData<List<Product>> get() = productList

  /** null once a list arrived, the message after a failed query; the screen ends its refresh on either. */
  val error = MediatorLiveData<String?>()
  val loadState: LiveData<String?> get() = error

  private val queries = mutableMapOf<String, Disposable>()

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
      Observable.defer { AVQuery<AVObject>("product").apply {
        orderByDescending("createdAt")
        whereLessThan("createdAt", maxDate)
        // Taobao and Tmall products are excluded unless the Taobao app is installed.
        if (!isPkgInstalled(AwslApp.ctx, "com.taobao.taobao")) {
          whereNotEqualTo("shop_type", "taobao")
          whereNotEqualTo("shop_type", "tmall")
        }
        limit(500)
        if (category != null) {
          whereContains("category", category)
        }
      }.findInBackground() }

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

  /** Loads the category from its first page (pull to refresh, or back from a search). */
  fun loadByCategory(category: String?) {
    date = Date(Long.MAX_VALUE)
    loadProducts(category)
  }

  /** Products whose title contains keyword, newest first, in one page that replaces the list. */
  fun searchProducts(keyword: String) {
    date = Date(Long.MAX_VALUE)
    Observable.defer {
      AVQuery<AVObject>("product").apply {
        orderByDescending("createdAt")
        if (!isPkgInstalled(AwslApp.ctx, "com.taobao.taobao")) {
          whereNotEqualTo("shop_type", "taobao")
          whereNotEqualTo("shop_type", "tmall")
        }
        limit(500)
        whereContains("short_title", keyword)
      }.findInBackground()
    }.map { l -> l.map { it.toProduct() } }
      .applySchedulers()
      .subscribe({ productList.value = it }) {
        error.value = "\u67e5\u8be2\u5931\u8d25"
      }.autoDispose("query")
  }

  /** A new query under the same key replaces (disposes) the one still running; all end with the model. */
  private fun Disposable.autoDispose(key: String) {
    queries.put(key, this)?.dispose()
    add(this)
  }
}
