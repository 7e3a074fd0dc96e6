/*
 * Shows a countdown on the main screen to AutoChangeScheduler's next computed time. It recomputes
 * that time every second and hides the card and stops once the time has passed.
 */
package app.ui.handlers

import app.ui.setGone
import app.ui.setVisible
import app.worker.AutoChangeScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import me.velraren.awsl.ui.main.MainActivity

class WorkerCountdownCoroutine(private val receiver: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // restored stops a second countdown from starting while one is running; it is cleared only
        // when the loop ends on a past time.
        if(receiver.restored) return
        receiver.restored = true
        // Refresh the countdown every second until the next scheduled time has passed
        while(true) {
            val mainContentBinding = receiver.binding
            val nextTime = AutoChangeScheduler.computeNextTime()
            val end = nextTime
            if(end < System.currentTimeMillis()) {
                mainContentBinding.workerCard.setGone(true)
                receiver.restored = false
                return
            }
            mainContentBinding.textView.paint.isFakeBoldText = true
            // The scheduler formats the remaining milliseconds, for example 90000 for a minute and
            // a half.
            val end1 = AutoChangeScheduler.formatCountdown(end - System.currentTimeMillis())
            mainContentBinding.textView.text = end1
            mainContentBinding.workerCard.setVisible(true)
            delay(1000)
        }
    }
}
