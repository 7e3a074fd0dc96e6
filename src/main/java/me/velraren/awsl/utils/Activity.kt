/*
 * Builds a feedback email whose body holds device build and SDK details, a short user tag and the
 * caller's text, and hands it to any app that accepts the send intent.
 */
package me.velraren.awsl.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import me.velraren.awsl.repo.UserCenter

fun Context.sendEmail(content: String = "") {
    // The tag is the first 10 characters of the user id, or empty; with id abcdefghijkl and pro
    // status the line ends abcdefghij1.
    val info = UserCenter.user.value?.id?.take(10) ?: ""
    val flag = if (UserCenter.isPro.value == true) "1" else "0"
    Intent(Intent.ACTION_SEND).apply {
        type = "plain/text"
        putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        putExtra(Intent.EXTRA_SUBJECT, "次元壁纸v2.11.3反馈")
        putExtra(
            Intent.EXTRA_TEXT,
            "-----基本信息-----\r\n" +
                    "${Build.FINGERPRINT}/${Build.VERSION.SDK_INT}/${info}$flag\r\n\r\n" +
                    "-----反馈内容-----\r\n" +
                    content + "\r\n"
        )
    }.let {
        // If no app handles the intent, a short toast shows the feedback address instead.
        try {
            startActivity(it)
        } catch (e: ActivityNotFoundException) {
            val msgToast = Toast.makeText(
                this,
                "反馈邮箱 feedback@mail.example",
                Toast.LENGTH_SHORT
            )
            msgToast.show()
        }
    }
}
