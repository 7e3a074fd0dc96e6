/*
 * Adapts a mutable property reference into a plain (receiver, value) writer function.
 */
package ui.binding

import kotlin.reflect.KMutableProperty1

internal class PropertySetter(
    private val property: KMutableProperty1<Any, Any?>
) : (Any, Any?) -> Unit {
    override fun invoke(p1: Any, p2: Any?) = property.set(p1, p2)
}
