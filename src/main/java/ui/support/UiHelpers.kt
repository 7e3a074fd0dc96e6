/*
 * Collects small stateless helpers: float and double arithmetic, StringBuilder concatenations,
 * name lookups for integer codes, and thin wrappers over Compose composer, draw-context and
 * path-builder calls. The object holds no fields, and each helper returns a value computed from
 * its arguments or from the objects passed in. Several helpers mutate a StringBuilder, Composer or
 * PathBuilder they are given. The file-level suppressions let the code refer to members Kotlin
 * would otherwise treat as invisible, such as the ComposeUiNode setters used with Updater.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "OPT_IN_USAGE_ERROR")

package ui.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Intrinsics
import kotlin.math.sin
import app.settings.SettingsStore

object UiHelpers {
    @JvmStatic
    fun scaleOffset(value: Float, anchor: Float, scale: Float, offset: Float): Float {
        return (value - anchor) * scale + offset
    }

    /**
     * Only prefix and value are null-checked, and each error carries the given parameter name.
     * Neither value is appended, so the builder holds only suffix, and a null suffix appends the
     * text "null".
     */
    fun appendValidated(prefix: CharSequence?, prefixName: String, value: CharSequence?, valueName: String, suffix: CharSequence?): StringBuilder {
        Intrinsics.checkNotNullParameter(prefix, prefixName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return StringBuilder().append(suffix)
    }

    /**
     * Follows the same pattern with a callback: it checks prefix and callback and returns a
     * builder holding only suffix.
     */
    fun appendWithCallback(prefix: CharSequence?, prefixName: String, callback: Function1<*, *>?, callbackName: String, suffix: CharSequence?): StringBuilder {
        Intrinsics.checkNotNullParameter(prefix, prefixName)
        Intrinsics.checkNotNullParameter(callback, callbackName)
        return StringBuilder().append(suffix)
    }

    /**
     * Unsigned 64-bit multiplication wraps to the same low bits as signed multiplication, so -1
     * times 2 still yields -2.
     */
    fun multiplyUnsigned(value: Long, factor: Long): Long {
        return value.toULong().times(factor.toULong()).toLong()
    }

    /**
     * Codes 1 to 3 map to names. Any other code, including 0, returns the four-letter string
     * "null", not a null reference.
     */
    fun bufferOverflowName(overflow: Int): String {
        return when (overflow) {
            1 -> "SUSPEND"
            2 -> "DROP_OLDEST"
            3 -> "DROP_LATEST"
            else -> "null"
        }
    }

    /**
     * Uses the same lookup for codes 1 to 6; for example, 4 gives SOURCE and 7 gives the string
     * "null".
     */
    fun decodeStageName(stage: Int): String {
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    fun appendIntChar(base: String, number: Int, suffix: Char): String {
        return (base + number + suffix)
    }

    /**
     * For example, ("", 640, "x", 480, "px") yields 640x480px.
     */
    fun concatFields(base: String, width: Int, suffix: String, height: Int, format: String): StringBuilder {
        return StringBuilder(base).append(width).append(suffix).append(height).append(format)
    }

    /**
     * The host argument is not read; the store always comes from SettingsStore.instance.
     */
    fun settingsStoreOf(host: SettingsStore.Companion): SettingsStore {
        return SettingsStore.instance
    }

    /**
     * Stores key as the composer's remembered value before applying effect with phase, in that
     * order.
     */
    fun updateAndApply(key: Int, composer: Composer, phase: Int, effect: Any?.(Int) -> Unit) {
        composer.updateRememberedValue(key)
        composer.apply(phase, effect)
    }

    /**
     * Restores the canvas state before setting the new size; the restore needs an earlier matching
     * save on the same canvas.
     */
    fun restoreAndSetSize(context: DrawContext, size: Size) {
        context.canvas.restore()
        context.size = size
    }

    fun appendFloatChar(builder: StringBuilder, value: Float, tail: Char): String {
        builder.append(value)
        builder.append(tail)
        return builder.toString()
    }

    /**
     * Ends the replace group and then the node, in that order, and reports whether a composition
     * trace is in progress.
     */
    fun endGroupsAndTrace(host: Composer): Boolean {
        host.endReplaceGroup()
        host.endNode()
        return isTraceInProgress()
    }

    fun sinScaleOffset(angle: Double, scale: Double, offset: Double): Double {
        return sin(angle) * scale + offset
    }

    fun appendIntToString(value: Int, prefix: String): String {
        return prefix + value
    }

    fun invokeWithSum(left: Int, right: Int, block: (Int) -> Unit) {
        block(left + right)
    }

    @JvmStatic
    fun appendIntCharToString(host: StringBuilder, value: Int, suffix: Char): String {
        host.append(value)
        host.append(suffix)
        return host.toString()
    }

    /**
     * For example, (2, 3, 1, 0.5) gives (2 * 3 + 1) * 0.5 = 3.5, because the last argument
     * multiplies the result.
     */
    fun scaleAdd(base: Float, scale: Float, offset: Float, fallback: Float): Float {
        return (base * scale + offset) * fallback
    }

    fun appendBooleanChar(host: StringBuilder, value: Boolean, suffix: Char): String {
        host.append(value)
        host.append(suffix)
        return host.toString()
    }

    /**
     * Sets the measure policy through the first composer and the composition locals through the
     * second. It returns the composite-key-hash setter without calling it.
     */
    fun applyNodeSetters(node: ComposeUiNode.Companion, updater: Composer, policy: MeasurePolicy, scope: Composer, compositionLocalMap: CompositionLocalMap): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(updater).set(policy, node.SetMeasurePolicy)
        Updater<ComposeUiNode>(scope).set(compositionLocalMap, node.SetResolvedCompositionLocals)
        return node.SetCompositeKeyHash
    }

    fun appendWithFunction(prefix: CharSequence?, prefixName: String, function: Function2<*, *, *>?, functionName: String, argument: CharSequence?): StringBuilder {
        Intrinsics.checkNotNullParameter(prefix, prefixName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return StringBuilder().append(argument)
    }

    fun appendIntStrings(value: Int, base: String, prefix: String): StringBuilder {
        return StringBuilder(base).append(value).append(prefix)
    }

    /**
     * Each call creates a fresh PathBuilder whose first node is the move to (x, y).
     */
    fun startPath(x: Float, y: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x, y)
        return builder
    }

    /**
     * Appends the char, then checks that the resulting string is non-null under expressionName
     * before returning it.
     */
    fun appendCharAndGet(value: Char, expressionName: String, builder: StringBuilder): String {
        builder.append(value)
        val result = builder.toString()
        Intrinsics.checkNotNullExpressionValue(result, expressionName)
        return result
    }

    fun concatThree(base: String, suffix: String, prefix: String): StringBuilder {
        return StringBuilder(base).append(suffix).append(prefix)
    }

    /**
     * Uses the raw IEEE bits, so 0f and -0f hash differently; overflow wraps silently. For
     * example, value 0f, offset 1 and factor 31 gives 31.
     */
    fun hashFloatInt(value: Float, offset: Int, factor: Int): Int {
        return (value.toBits() + offset) * factor
    }

    /**
     * Adds one relative reflective curve, closes the subpath and returns every node built so far,
     * including earlier ones.
     */
    fun addReflectiveCurveAndClose(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
        builder.reflectiveCurveToRelative(x1, y1, x2, y2)
        builder.close()
        return builder.nodes
    }

    /**
     * Accepts only 1 to 12: even numbers give true and odd numbers give false. Anything else,
     * including 0, throws NullPointerException.
     */
    fun isEvenIndex(index: Int): Boolean {
        return when (index) {
            1 -> false
            2 -> true
            3 -> false
            4 -> true
            5 -> false
            6 -> true
            7 -> false
            8 -> true
            9 -> false
            10 -> true
            11 -> false
            12 -> true
            else -> throw NullPointerException()
        }
    }
}
