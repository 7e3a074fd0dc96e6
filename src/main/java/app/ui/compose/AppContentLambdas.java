/*
 * Holds a single untracked composable lambda instance that wraps
 * ModifyProfileCoroutine.activityClickHandler under a fixed integer key.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppContentLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-11421846, false, ModifyProfileCoroutine.activityClickHandler);
}
