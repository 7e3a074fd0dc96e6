/*
 * Function2 used as a composable restart lambda: it calls one of three composables again with the
 * stored context, argument and changed flags. The variant decides the target and the casts: a
 * title bar given a String, or a BlockActivity's block list or block item. Each call sets bit 1 in
 * the stored flags and passes them through updateChangedFlags before forwarding them.
 */
package app.ui.compose;

import widgets.ErrorLogger;

import model.BlockKeywordDO;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.velraren.awsl.ui.draw.BlockActivity;

public final class RouteContent implements Function2 {
    public final Object argument;
    public final Context context;
    public final int changed;
    public final int variant;

    /**
     * The context and argument must match the variant, because invoke casts them: a String for 0,
     * a List for 1 and a BlockKeywordDO for 2. Variants 1 and 2 also need a BlockActivity context.
     */
    public RouteContent(Context context, Object argument, int changed, int variant) {
        this.variant = variant;
        this.context = context;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // variant selects which composable this lambda recomposes
        switch (this.variant) {
            case 0:
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
                ErrorLogger.titleBar(this.context, (String) this.argument, (Composer) composerArg, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                int initialFlag = BlockActivity.initialFlag;
                ((BlockActivity) this.context).blockList((List) this.argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int initialFlag2 = BlockActivity.initialFlag;
                ((BlockActivity) this.context).blockItem((BlockKeywordDO) this.argument, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
