package me.velraren.awsl.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.wallpaper.LiveDataCache
import okhttp3.OkHttpClient
import java.io.InputStream

@GlideModule
class AwslGlideModule : AppGlideModule() {
    /**
     * Replacing the default loaders (OkHttp integration's too) lets the shared client's progress tracking see
     * image downloads.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        //让 glide 使用应用的 OkHttp 客户端加载
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(LiveDataCache.lazyFactory.value as OkHttpClient))
    }
}
