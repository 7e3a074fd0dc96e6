/*
 * One function type whose behaviour is chosen by kind, with value cast to whatever that kind
 * needs. Kinds 0 and 3 are the root content of two activities and call their PageBody. Kinds 1 and
 * 2 fill the app bar's title and its navigation button. Any other kind treats value as a suspended
 * continuation and resumes it with the two arguments. The composable kinds share one shape: skip
 * when unchanged, open a trace section if tracing, emit the content, then end the trace.
 */
package app.ui.lambda

import android.content.Context
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.compose.AppContentLambdas
import app.wallpaper3.DispatchFunction0
import kotlin.coroutines.Continuation
import me.velraren.awsl.ui.category.CategoryActivity
import me.velraren.awsl.ui.settings.AutoChangeSettingsActivity

/**
 * Composable content and callbacks, selected by [kind].
 */
class ComposeLambda(val value: Any?, val kind: Int) : (Any?, Any?) -> Any {
   override operator fun invoke(p1: Any?, p2: Any?): Any {
      when (kind) {
         0 -> {
            // Content set in CategoryActivity.onCreate
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // The low two bits equal to 2 mean no argument changed, and the body is skipped only
            // if the composer is also skipping. For example, changed = 6 gives 6 and 3 = 2, so a
            // skipping composer jumps to the group end.
            if (changed and 3 != 2 || !composer.skipping) {
               if (isTraceInProgress()) {
                  traceEventStart(
                     -402228996,
                     changed,
                     -1,
                     "me.velraren.awsl.ui.category.CategoryActivity.onCreate.<anonymous> (CategoryActivity.kt:52)"
                  )
               }

               (this.value as CategoryActivity).PageBody(composer, 0)
               // The early return only ends the trace. Without tracing the code falls through to
               // the same Unit result.
               if (isTraceInProgress()) {
                  traceEventEnd()
                  return Unit
               }
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }

         1 -> {
            // Title text of the app bar
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            if (changed and 3 != 2 || !composer.skipping) {
               if (isTraceInProgress()) {
                  traceEventStart(
                     838013644,
                     changed,
                     -1,
                     "me.velraren.awsl.ui.components.AwslAppBar.<anonymous> (AwslAppBar.kt:18)"
                  )
               }

               // For this kind value must be the title String, and a different type throws
               // ClassCastException.
               Text(this.value as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
               if (isTraceInProgress()) {
                  traceEventEnd()
                  return Unit
               }
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }

         2 -> {
            // Navigation icon button of the app bar
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            if (changed and 3 != 2 || !composer.skipping) {
               if (isTraceInProgress()) {
                  traceEventStart(
                     -469128754,
                     changed,
                     -1,
                     "me.velraren.awsl.ui.components.AwslAppBar.<anonymous> (AwslAppBar.kt:20)"
                  )
               }

               composer.startReplaceGroup(722601121)
               // For this kind value must be a Context.
               val context = value as Context
               val contextChanged: Boolean = composer.changedInstance(context)
               var action: Any? = composer.rememberedValue()
               // The click action is rebuilt only when the context instance changes. Otherwise the
               // remembered DispatchFunction0 is reused, so IconButton does not receive a new
               // lambda on each recomposition.
               if (contextChanged || action === Composer.Empty) {
                  action = DispatchFunction0(context, 4)
                  composer.updateRememberedValue(action)
               }

               composer.endReplaceGroup()
               // The button's icon content comes from AppContentLambdas.navigationIcon.
               IconButton(
                  action as () -> Unit,
                  null,
                  false,
                  null,
                  AppContentLambdas.navigationIcon,
                  composer,
                  24576,
                  14
               )
               if (isTraceInProgress()) {
                  traceEventEnd()
                  return Unit
               }
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }

         3 -> {
            // Content set in AutoChangeSettingsActivity.onCreate
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // Same skip rule as kind 0, applied to AutoChangeSettingsActivity's page body.
            if (changed and 3 != 2 || !composer.skipping) {
               if (isTraceInProgress()) {
                  traceEventStart(
                     -1690838409,
                     changed,
                     -1,
                     "me.velraren.awsl.ui.settings.AutoChangeSettingsActivity.onCreate.<anonymous> (AutoChangeSettingsActivity.kt:45)"
                  )
               }

               (this.value as AutoChangeSettingsActivity).PageBody(composer, 0)
               if (isTraceInProgress()) {
                  traceEventEnd()
                  return Unit
               }
            } else {
               composer.skipToGroupEnd()
            }

            return Unit
         }

         else -> {
            // Resumes the waiting continuation with the index and the chosen item
            val index = (p1 as Number).toInt()
            // For example, arguments 2 and a string s resume the waiting coroutine with Pair(2,
            // s).
            val item = p2 as String
            (value as Continuation<Pair<Int, String>>).resumeWith(Result.success(Pair(index, item)))
            // Resuming returns nothing useful to the caller, so the result is Unit.
            return Unit
         }
      }
   }
}
