/*
 * A CommonDialog that carries an optional callback the caller can set.
 */
package me.velraren.awsl.ui.main

import me.velraren.dialog.CommonDialog

class PrivacyDialog : CommonDialog() {
  var callback: (() -> Any?)? = null
}
