/*
 * Glide file loader that sends images through the XOR-unscrambling stream. It claims files with
 * the extension "a" or of an unrecognised type, and its factory supplies an opener that reads them
 * through WebAFileInputStream.decrypt.
 */
package me.velraren.awsl.glide

import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.File
import java.io.InputStream
import me.velraren.ext.fileType

class WebAFileLoader(fileOpener: FileOpener<InputStream>) : FileLoader<InputStream>(fileOpener) {

    override fun handles(model: File): Boolean {
        if (model.extension == "a") {
            return true
        }
        // unknown file type
        val unknown = model.fileType == null
        return unknown
    }

    class Factory: ModelLoaderFactory<File, InputStream> {

        private val fileOpener = object : FileOpener<InputStream> {
            override fun open(file: File) = WebAFileInputStream.decrypt(file)

            override fun close(data: InputStream?) {
                data?.close()
            }

            override fun getDataClass() = InputStream::class.java

        }

        /**
         * Every loader built here shares the factory's single opener, which holds no state of its
         * own.
         */
        override fun build(multiFactory: MultiModelLoaderFactory) = WebAFileLoader(fileOpener)

        override fun teardown() {
            // do nothing
        }

    }

}
