/*
 * Builds a Glide Registry that maps model types (files, URIs, resource ids, strings, URLs, byte
 * arrays, bitmaps, drawables, GIFs) to loaders, decoders, encoders and transcoders, and converts a
 * finished SSL session into a Handshake. initRegistry reads the array pool and context from the
 * given Glide instance and builds a few shared decoder objects first. It then registers those
 * objects under several model/data pairs, so one choice (for example platform versus downsampling
 * bitmap decoding) carries through to the BitmapDrawable entries too. Some entries depend on SDK
 * level or the device fingerprint, and modules plus an optional hook run last on the finished
 * registry. toHandshake rejects sessions without a real cipher suite or protocol before collecting
 * certificate lists.
 */
package db.room

import network.CertificateListSupplier
import network.CipherSuite
import network.Handshake

import bitmap.BitmapFileEncoder
import bitmap.ClickHandler
import bitmap.DefaultHeaderParser
import bitmap.DelegatingDecoder
import bitmap.DownsamplerDecoder
import bitmap.GifFrameBitmapDecoder
import bitmap.PlatformBitmapDecoder
import bitmap.SortWallpapersJob
import bitmap.ToolboxPanel
import bitmap.VideoBitmapDecoder

import loader.AssetLoaderFactory
import loader.ContentLoaderFactory
import loader.ContextLoaderFactory
import loader.DataHandler
import loader.FileLoaderFactory
import loader.RemoteUrl
import loader.ResourceLoaderFactory
import loader.SimpleLoaderFactory

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.dQfJj
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.bumptech.glide.load.resource.gif.GifDrawable

import decode.Decoder
import drawable.AnimatedDecoder
import drawable.UriDrawableDecoder
import encode.BitmapBytesTranscoder
import frames.FrameSequence
import gif.buffer.BufferGifDecoder
import gif.buffer.StreamGifDecoder
import handler.Request
import media.MediaStoreLoaderFactory
import media.UrlStreamFactory
import remote.UrlLoaderFactory
import transcode.GifBytesTranscoder
import util.Lists

import app.core.util.ErrorLogger
import app.security.KeyStoreHelper
import app.ui.ImageType
import app.util.device.InputDialogFactory
import app.wallpaper4.SettingsProvider

import support.ActivityHelper
import support.SystemDns

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.security.cert.Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.SafeContinuation

import me.velraren.awsl.ui.account.LoginActivity

abstract class GlideRegistrySetup {
    abstract fun handle(request: Request?): Boolean

    companion object {

        @JvmStatic
        fun initRegistry(highestTierAnchor: Glide, scheduler: List<*>, labelExtractor: dQfJj?): Registry {
            val arrayPool = highestTierAnchor.wfieo_2
            val ctx = highestTierAnchor.BrateBex
            val context = ctx.applicationContext
            val experiments = ctx.t0rlh

            val registry = Registry()
            val defaultParser = DefaultHeaderParser()
            val parserRegistry = registry.BrateBex
            // The header parser list is changed only while holding its own lock, so a thread
            // reading it under the same lock never sees a half-updated list.
            synchronized(parserRegistry) {
                parserRegistry.parsers.add(defaultParser)
            }

            // ClickHandler is registered only on API 27 (O_MR1) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                registry.register(ClickHandler())
            }

            val resources = context.resources
            val parsers = registry.H3NnV()
            val registryRef = highestTierAnchor.t0rlh

            // This GIF decoder instance is shared: it is registered for ByteBuffer input below and
            // also wrapped by the stream GIF decoder, so both paths use the same parsers, pool and
            // registryRef.
            val tierBinder = BufferGifDecoder(context, parsers, arrayPool, registryRef)

            // scaleHandler is reused for the ParcelFileDescriptor Bitmap entry and, wrapped with
            // resources, for the matching BitmapDrawable entry.
            val scaleHandler = VideoBitmapDecoder(arrayPool, SettingsProvider(3))
            val bitmapProc = SortWallpapersJob(registry.H3NnV(), resources.displayMetrics, arrayPool, registryRef)

            val byteBufferBitmapDecoder: Decoder
            val streamBitmapDecoder: Decoder

            // Platform decoders are chosen only when both conditions hold. On API 28 without the
            // dQfJj class key in the experiments map, the else branch runs and both decoders wrap
            // bitmapProc instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && experiments.nlaQ2.containsKey(dQfJj::class.java)) {
                streamBitmapDecoder = PlatformBitmapDecoder(1)
                byteBufferBitmapDecoder = PlatformBitmapDecoder(0)
            } else {
                byteBufferBitmapDecoder = DownsamplerDecoder(bitmapProc, 0)
                streamBitmapDecoder = DelegatingDecoder(2, bitmapProc, registryRef)
            }

            // Drawable animation decoders exist only on API 28+, and they sit in the "Animation"
            // bucket ahead of the GIF entries appended later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Animation
                registry.append("Animation", InputStream::class.java, Drawable::class.java, AnimatedDecoder(IndexedHandler(15, parsers, registryRef), 1))
                registry.append("Animation", ByteBuffer::class.java, Drawable::class.java, AnimatedDecoder(IndexedHandler(15, parsers, registryRef), 0))
            }

            val uriLoader = UriDrawableDecoder(context)
            val bitmapEncoder = BitmapFileEncoder(registryRef)
            val format = Bitmap.CompressFormat.JPEG
            val bitmapBytesTranscoder = BitmapBytesTranscoder()
            // The bitmap transcoder is fixed to JPEG at quality 100; the same instance also backs
            // the Drawable-to-bytes transcoder further down.
            bitmapBytesTranscoder.format = format
            bitmapBytesTranscoder.quality = 100
            val gifBytesTranscoder = GifBytesTranscoder(1)
            val contentResolver = context.contentResolver

            // Encoders
            registry.append(ByteBuffer::class.java, DataHandler(2))
            registry.append(InputStream::class.java, SystemDns(registryRef, 11))

            // Bitmap
            registry.append("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            // Both bitmap decoders come from the branch above, so stream and ByteBuffer input
            // always use the same decoding family.
            registry.append("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)
            
            // On a Robolectric fingerprint this ParcelFileDescriptor downsampling entry is left
            // out, leaving scaleHandler as the only ParcelFileDescriptor-to-Bitmap decoder.
            if (Build.FINGERPRINT != "robolectric") {
                 registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, DownsamplerDecoder(bitmapProc, 1))
            }

            registry.append("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, VideoBitmapDecoder(arrayPool, SettingsProvider(2)))
            // When the fingerprint check passes, this is the second ParcelFileDescriptor-to-Bitmap
            // entry, appended after the downsampling one.
            registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, scaleHandler)
            registry.append(Bitmap::class.java, Bitmap::class.java, SimpleLoaderFactory.DEFAULT)
            registry.append("Bitmap", Bitmap::class.java, Bitmap::class.java, ToolboxPanel(0))
            registry.append(Bitmap::class.java, bitmapEncoder)

            // BitmapDrawable
            registry.append("BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java, DelegatingDecoder(resources, byteBufferBitmapDecoder))
            registry.append("BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java, DelegatingDecoder(resources, streamBitmapDecoder))
            registry.append("BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java, DelegatingDecoder(resources, scaleHandler))
            registry.append(BitmapDrawable::class.java, IndexedHandler(8, arrayPool, bitmapEncoder))
            
            // GIF
            registry.append("Animation", InputStream::class.java, GifDrawable::class.java, StreamGifDecoder(parsers, tierBinder, registryRef))
            registry.append("Animation", ByteBuffer::class.java, GifDrawable::class.java, tierBinder)
            registry.append(GifDrawable::class.java, SettingsProvider(7))
            registry.append(FrameSequence::class.java, FrameSequence::class.java, SimpleLoaderFactory.DEFAULT)
            registry.append("Bitmap", FrameSequence::class.java, Bitmap::class.java, GifFrameBitmapDecoder(arrayPool))
            
            // The "legacy_append" bucket collects URI, file, drawable and ByteBuffer entries that
            // are kept apart from the named Bitmap, BitmapDrawable and Animation buckets.
            registry.append("legacy_append", Uri::class.java, Drawable::class.java, uriLoader)
            registry.append("legacy_append", Uri::class.java, Bitmap::class.java, DelegatingDecoder(1, uriLoader, arrayPool))
            
            registry.register(com.bumptech.glide.load.data.t0rlh(2))
            
            // File models get ByteBuffer, InputStream, ParcelFileDescriptor and File data entries,
            // each from its own factory instance.
            registry.append(File::class.java, ByteBuffer::class.java, SimpleLoaderFactory(3))
            
            val fileLoader = DataHandler(5)
            registry.append(File::class.java, InputStream::class.java, FileLoaderFactory(fileLoader))
            registry.append("legacy_append", File::class.java, File::class.java, ToolboxPanel(2))
            
            val fileDescriptorFactory = DataHandler(4)
            registry.append(File::class.java, ParcelFileDescriptor::class.java, FileLoaderFactory(fileDescriptorFactory))
            registry.append(File::class.java, File::class.java, SimpleLoaderFactory.DEFAULT)
            registry.register(com.bumptech.glide.load.data.lBwvr_2(registryRef))
            // As at the earlier fingerprint check, this extra registration is skipped on
            // Robolectric.
            if (Build.FINGERPRINT != "robolectric") {
                registry.register(com.bumptech.glide.load.data.t0rlh(1))
            }

            // Resources related
            val intStreamLoader = ContextLoaderFactory(context, 2)
            val intDescriptorLoader = ContextLoaderFactory(context, 0)
            val intDrawableLoader = ContextLoaderFactory(context, 1)
            
            // Each resource-id loader is registered for both the primitive int class and
            // java.lang.Integer, so a model matches whether it arrives boxed or not.
            registry.append(Int::class.javaPrimitiveType!!, InputStream::class.java, intStreamLoader)
            registry.append(Int::class.javaObjectType, InputStream::class.java, intStreamLoader)
            registry.append(Int::class.javaPrimitiveType!!, AssetFileDescriptor::class.java, intDescriptorLoader)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, intDescriptorLoader)
            registry.append(Int::class.javaPrimitiveType!!, Drawable::class.java, intDrawableLoader)
            registry.append(Int::class.javaObjectType, Drawable::class.java, intDrawableLoader)
            
            registry.append(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 5))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, ContextLoaderFactory(context, 4))
            
            val uriFactory = ResourceLoaderFactory(resources, 2)
            val d = ResourceLoaderFactory(resources, 0)
            val e = ResourceLoaderFactory(resources, 1)
            
            // The ResourceLoaderFactory entries repeat the boxed/primitive pairing and follow the
            // context-based Int entries above in registration order.
            registry.append(Int::class.javaObjectType, Uri::class.java, uriFactory)
            registry.append(Int::class.javaPrimitiveType!!, Uri::class.java, uriFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, d)
            registry.append(Int::class.javaPrimitiveType!!, AssetFileDescriptor::class.java, d)
            registry.append(Int::class.javaObjectType, InputStream::class.java, e)
            registry.append(Int::class.javaPrimitiveType!!, InputStream::class.java, e)
            
            // Several loaders share the String-to-InputStream and Uri-to-InputStream pairs; they
            // are tried in the order they are appended here.
            registry.append(String::class.java, InputStream::class.java, UrlLoaderFactory(1))
            registry.append(Uri::class.java, InputStream::class.java, UrlLoaderFactory(1))
            registry.append(String::class.java, InputStream::class.java, SimpleLoaderFactory(6))
            registry.append(String::class.java, ParcelFileDescriptor::class.java, SimpleLoaderFactory(5))
            registry.append(String::class.java, AssetFileDescriptor::class.java, SimpleLoaderFactory(4))
            
            registry.append(Uri::class.java, InputStream::class.java, AssetLoaderFactory(context.assets, 1))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, AssetLoaderFactory(context.assets, 0))
            
            registry.append(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 6))
            registry.append(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 7))
            
            // MediaStore loaders exist only on API 29 (Q) and above, and they come before the
            // content-resolver loaders appended just after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                registry.append(Uri::class.java, InputStream::class.java, MediaStoreLoaderFactory(context, InputStream::class.java))
                registry.append(Uri::class.java, ParcelFileDescriptor::class.java, MediaStoreLoaderFactory(context, ParcelFileDescriptor::class.java))
            }
            
            registry.append(Uri::class.java, InputStream::class.java, ContentLoaderFactory(contentResolver, 2))
            registry.append(Uri::class.java, ParcelFileDescriptor::class.java, ContentLoaderFactory(contentResolver, 1))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, ContentLoaderFactory(contentResolver, 0))
            // Further Uri-to-InputStream loaders come after the content-resolver ones.
            registry.append(Uri::class.java, InputStream::class.java, SimpleLoaderFactory(7))
            // URL, RemoteUrl and ByteArray models each get their own InputStream or ByteBuffer
            // entries.
            registry.append(URL::class.java, InputStream::class.java, UrlStreamFactory())
            registry.append(Uri::class.java, File::class.java, ContextLoaderFactory(context, 3))
            registry.append(RemoteUrl::class.java, InputStream::class.java, UrlLoaderFactory(3))
            registry.append(ByteArray::class.java, ByteBuffer::class.java, SimpleLoaderFactory(1))
            registry.append(ByteArray::class.java, InputStream::class.java, SimpleLoaderFactory(2))
            // The DEFAULT factory is registered for Uri-to-Uri and Drawable-to-Drawable pairs, as
            // it was earlier for Bitmap, FrameSequence and File.
            registry.append(Uri::class.java, Uri::class.java, SimpleLoaderFactory.DEFAULT)
            registry.append(Drawable::class.java, Drawable::class.java, SimpleLoaderFactory.DEFAULT)
            registry.append("legacy_append", Drawable::class.java, Drawable::class.java, ToolboxPanel(1))

            // Transcoders
            registry.register(Bitmap::class.java, BitmapDrawable::class.java, SystemDns(resources, 16))
            registry.register(Bitmap::class.java, ByteArray::class.java, bitmapBytesTranscoder)
            // The Drawable-to-bytes transcoder is built from the JPEG bitmap transcoder and the
            // GIF transcoder created above, along with the array pool.
            registry.register(Drawable::class.java, ByteArray::class.java, BytesTranscoder(arrayPool, bitmapBytesTranscoder, gifBytesTranscoder, 7))
            registry.register(GifDrawable::class.java, ByteArray::class.java, gifBytesTranscoder)

            // A separate video decoder serves ByteBuffer input in the legacy bucket, both directly
            // and wrapped for BitmapDrawable.
            val byteBufferVideoDecoder = VideoBitmapDecoder(arrayPool, KeyStoreHelper(3))
            registry.append("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
            registry.append("legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java, DelegatingDecoder(resources, byteBufferVideoDecoder))

            // The loop body runs once per list element; an AbstractMethodError from aGvX6 is
            // rethrown as IllegalStateException whose message names that element's class.
            for (module in scheduler as List<OkHttpGlideModule>) {
                try {
                    registry.aGvX6(UrlLoaderFactory(0))
                } catch (e: AbstractMethodError) {
                    throw IllegalStateException("Attempting to register a Glide v3 module. If you see this, you or one of your dependencies may be including Glide v3 even though you're using Glide v4. You'll need to find and remove (or update) the offending dependency. The v3 module name is: ${module.javaClass.name}", e)
                }
            }

            // The hook runs after every built-in entry and module, so it receives the fully
            // populated registry together with context and the Glide instance.
            labelExtractor?.mkhJZ(context, highestTierAnchor, registry)

            return registry
        }

        @JvmStatic
        @Throws(IOException::class)
        fun toHandshake(sslSocket: SSLSession): Handshake {
            val cipherSuiteString = sslSocket.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            // The Java-style suite name is turned into a CipherSuite only after the null-suite
            // names have been ruled out.
            val cipherSuite = CipherSuite.Companion.forJavaName(cipherSuiteString)
            val tlsVersionString = sslSocket.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            // The protocol string, for example "TLSv1.2", is parsed only once "NONE" has been
            // rejected.
            val tlsVersion = InputDialogFactory.parseTlsVersion(tlsVersionString)
            // An unverified peer produces an empty list instead of an exception, so sessions
            // without peer authentication still yield a Handshake.
            val peerCertificates: List<Certificate> = try {
                sslSocket.peerCertificates?.let { Lists.immutableListOf(*it) } ?: emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // A null local certificate array becomes an empty list, the same fallback used for
            // peer certificates.
            val localCertificates = sslSocket.localCertificates?.let { Lists.immutableListOf(*it) } ?: emptyList()

            // The peer list is passed inside a CertificateListSupplier rather than directly, while
            // the local list is passed as is.
            return Handshake(
                    tlsVersion,
                    cipherSuite,
                    localCertificates,
                    CertificateListSupplier(peerCertificates, 1),
            )
        }

    }
}
