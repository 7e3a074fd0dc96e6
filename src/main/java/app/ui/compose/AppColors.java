/*
 * Holds the app's primary colour, built once from a packed ARGB long.
 */
package app.ui.compose;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    public static final long primaryColor = ColorKt.Color(4287132953L);
}
