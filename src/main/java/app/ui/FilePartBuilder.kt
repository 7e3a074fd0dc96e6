/*
 * Builds a multipart part named file from a file, naming the upload after its detected image type.
 */
package app.ui

import db.room.CryptoUtils
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FilePartBuilder(private val file: File) {

    /**
     * 根据识别出的文件类型补全文件名后缀
     * **/
    private fun replaceOrAddExt(): String? {
        val name = "." + (CryptoUtils.detectImageType(file)?.name ?: "")
        return if (".".equals(name)) {
            file.name  // 无法识别类型时保留原文件名
        } else {
            // With a detected name X, both "a" and "a.X" become "a.X"; the suffix match is
            // case-sensitive.
            val fileNameNoExt = file.name.removeSuffix(name)
            fileNameNoExt + name
        }
    }
    fun build(): MultipartBody.Part = MultipartBody.Part.createFormData("file", replaceOrAddExt(), file.asRequestBody())

}
