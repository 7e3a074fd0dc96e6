/*
 * Compose content for the category page, written straight against the Composer API. It first reads
 * a remembered Boolean state and draws a placeholder until that state is true. After that it emits
 * a vertically scrolling column holding the upgrade tips and the category list. The list comes
 * from rememberLoadedState, fed by a kind 1 CategoryActivityAction that returns the view model's
 * categories LiveData. Each replace group must open and close in the same order on every
 * composition, so each branch closes the group it opened.
 */
package app.ui.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import common.ValueSupplier
import layout.applyCompositeKeyHash
import layout.applyMeasurePolicy
import me.velraren.awsl.ui.category.CategoryActivity
import state.rememberLoadedState

class CategoryPageBodyLambda(val activity: CategoryActivity) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        p1 as Composer
        // The low two bits equal to 2 mean no parameter changed. If the composer may also skip,
        // the whole group is reused as it is.
        if (p2 as Int and 3 == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return Unit
        }
        if (isTraceInProgress()) traceEventStart(
            1520956466, p2,
            -1, "me.velraren.awsl.ui.category.CategoryActivity.PageBody.<anonymous> (CategoryActivity.kt:76)"
        )
        p1.startReplaceGroup(-900260803)
        // The supplier is created once and then read back from the slot table, so
        // rememberLoadedState sees the same instance on each recomposition.
        var supplier = p1.rememberedValue()
        if (supplier === Composer.Empty) {
            supplier = ValueSupplier(5)
            p1.updateRememberedValue(supplier)
        }
        p1.endReplaceGroup()
        // The state starts as false, and the column is emitted only after it holds true.
        val granted = rememberLoadedState(false, true, supplier as () -> Any, p1, 438)
        p1.startReplaceGroup(-900259226)
        // The placeholder is emitted inside the open replace group. The else branch closes that
        // group first, so the column sits outside it.
        if (!(granted.value as Boolean)) {
            activity.Placeholder(p1, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            p1.endReplaceGroup()
        } else {
            p1.endReplaceGroup()
            val modifier = Modifier.verticalScroll(rememberScrollState(0, p1, 0, 1))
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
            // The key hash and composition locals are read before the node exists, so they can be
            // written into it through the updater.
            val i = p1.compoundKeyHash
            val compositionLocalMap = p1.currentCompositionLocalMap
            val materialized = p1.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // A layout node cannot be emitted without an applier.
            if (p1.applier == null) {
                invalidApplier()
            }
            // Column node built by hand
            p1.startReusableNode()
            // The first composition creates the node, and later compositions reuse the existing
            // one.
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            val updater = Updater<ComposeUiNode>(p1)
            val setKeyHash = applyMeasurePolicy(ComposeUiNode.Companion, updater, measurePolicy, updater, compositionLocalMap)
            // The key hash is written only on insertion or when the remembered hash differs from
            // the current one.
            if (p1.inserting || p1.rememberedValue() != i) {
                applyCompositeKeyHash(i, updater, i, setKeyHash)
            }
            updater.set(materialized, ComposeUiNode.SetModifier)
            // Nodes emitted between startReusableNode and endNode become the column's children:
            // the tips first, then the list.
            activity.upgradeTips(p1, 0)
            p1.startReplaceGroup(352328857)
            // The loader is rebuilt whenever the activity instance changes, so it never reads an
            // older activity's view model.
            val activityChanged = p1.changedInstance(activity)
            var loader = p1.rememberedValue()
            if (activityChanged || loader === Composer.Empty) {
                loader = CategoryActivityAction(activity, 1)
                p1.updateRememberedValue(loader)
            }
            p1.endReplaceGroup()
            // The state starts as an empty list under StateKeys.categories, and its current value
            // is what Categories draws.
            val categories = rememberLoadedState(emptyList<Any>(), StateKeys.categories, loader as () -> Any, p1, 48)
            val listModifier = Modifier.padding(top = 25.dp)
            val value = categories.value
            activity.Categories(listModifier, value, p1, 6)
            // Closes the column node opened by startReusableNode.
            p1.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
