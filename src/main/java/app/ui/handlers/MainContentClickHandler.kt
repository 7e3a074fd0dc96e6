package app.ui.handlers

import app.model.UserAccount
import android.view.View
import app.worker.AutoChangeScheduler
import androidx.lifecycle.Observer
import app.settings.SettingsStore
import me.velraren.awsl.databinding.IncludeMainContentBinding

// kind 0: the countdown card's click; kind 1: the user observer, which reloads the feed.
internal class MainContentClickHandler(private val binding: IncludeMainContentBinding, private val kind: Int) : Observer<UserAccount?> {
    // Posted, so a user that loads before the layout is attached starts the refresh once it is:
    // a refresh asked for earlier is cancelled by the list's first (empty) update.
    override fun onChanged(value: UserAccount?) { binding.refreshLayout.post { binding.refreshLayout.autoRefresh() } }

    operator fun invoke(view: View?) {
        SettingsStore.instance.autoChangeTime = System.currentTimeMillis()
        AutoChangeScheduler.scheduleAlarm(binding.root.context)
    }
}
