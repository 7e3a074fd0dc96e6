/*
 * Composable lambda that draws the title bar from the stored context and title. ScaffoldContent
 * supplies it as the Scaffold's title slot, under the same key 2030156901 used in its trace event.
 */
package app.ui.compose;

import widgets.ErrorLogger;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
    public final Context context;
    public final String title;

    public TitleContent(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the group when the low two flag bits are 2 and the composer allows skipping, so
        // the previous title stays in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2030156901, intValue, -1, "me.velraren.awsl.ui.components.AwslScaffold.<anonymous>.<anonymous> (AwslScafflod.kt:28)");
            }
            // Passing 0 as the changed flags gives titleBar no stability information about its
            // parameters.
            ErrorLogger.titleBar(this.context, this.title, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
