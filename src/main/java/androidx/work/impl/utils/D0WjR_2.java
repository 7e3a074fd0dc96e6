/*
 * Static one-call wrappers over platform and widget APIs with no shared state, covering animated
 * progress updates, the ICU date format capitalization context, the formatting locale and the ICU
 * UTC time zone.
 */
package androidx.work.impl.utils;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;

import com.white.progressview.CircleProgressView;

import java.util.Locale;

public abstract class D0WjR_2 {
    public static void pkeKO(CircleProgressView circleProgressView, int i) {
        circleProgressView.setProgress(i, true);
    }

    public static void EUYmy(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static Locale qgO2P() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static TimeZone H3NnV() {
        return TimeZone.getTimeZone("UTC");
    }
}
