package app.painter

import android.os.Handler
import android.os.Looper

// Supplies a Handler bound to the main looper.
internal object MainHandlerProvider : () -> Handler {
    /**
     * Creates a new Handler on each call, always bound to the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
