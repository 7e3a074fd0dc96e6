/*
 * Decides which files this loader accepts: any file with extension "a", otherwise only files for
 * which CryptoUtils.getEncryptionKey returns null.
 */
package app.wallpaper

import loader.ModelLoader
import db.room.CryptoUtils
import java.io.File

class EncryptedFileModelLoader(source: Any, kind: Int) :
    ModelLoader<File, File>(source, kind) {

    override fun handles(model: File): Boolean {
        return if (model.extension == "a") {
            true
        } else {
            CryptoUtils.getEncryptionKey(model) == null
        }
    }

}
