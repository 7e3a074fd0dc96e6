/*
 * Composable body that lays out a Material Scaffold with a title bar and body content. The title
 * slot is a remembered TitleContent lambda built from the stored context and title. The content
 * slot wraps the stored composable lambda in BodyContent. Both are remembered under fixed keys, so
 * recomposition reuses them instead of allocating new ones.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldContent implements Function2 {
    public final Context context;
    public final ComposableLambda content;
    public final String title;

    public ScaffoldContent(Context context, String title, ComposableLambda content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // By Compose convention, when the low two flag bits equal 2 and the composer reports it
        // may skip, the whole group is skipped and the Scaffold is not rebuilt.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end sit behind the same check so that the events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1425462432, intValue, -1, "me.velraren.awsl.ui.components.AwslScaffold.<anonymous> (AwslScafflod.kt:27)");
            }
            ScaffoldKt.Scaffold_27mzLpw(null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2030156901, true, new TitleContent(this.context, this.title), composer, 54), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, (Function3) ComposableLambdaKt.rememberComposableLambda(-1132364386, true, new BodyContent(this.content), composer, 54), composer, 384, 12582912, 131067);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
