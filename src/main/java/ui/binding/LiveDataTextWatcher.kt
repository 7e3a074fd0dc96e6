/*
 * Pushes edited text into a field of the object held in a LiveData, using the reader and writer
 * functions to reach that field; only onTextChanged does any work.
 */
package ui.binding

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData

class LiveDataTextWatcher(
    private val liveData: MutableLiveData<Any?>,
    private val valueReader: (Any) -> Any?,
    private val valueWriter: (Any, Any?) -> Unit
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        liveData.value?.let { dataCls ->
            if (s == null) return@let
            val textStr = s.toString().trim()
            // The field's current value decides the target type, so a null field falls through to
            // the throwing branch.
            val oldVal = valueReader(dataCls)
            // 根据类型转换值
            val newVal: Any = when (oldVal) {
                is String -> textStr
                is Int -> textStr.toIntOrNull() ?: return@let
                is Long -> textStr.toLongOrNull() ?: return@let
                is List<*> -> textStr.split(",").toList()
                else -> throw UnsupportedOperationException("bind to 操作未支持此类型")
            }
            // For example, " 42 " on an Int field that is already 42 writes nothing, and "4x" also
            // leaves the field unchanged because the parse fails; for a List field, an empty text
            // gives [""].
            if (newVal != oldVal) {
                valueWriter(dataCls, newVal)
            }
        }
    }
}
