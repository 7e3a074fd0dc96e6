package app.ui.handlers

import app.model.UserAccount
import android.view.View
import autochange.PreferenceHelper
import common.SettingsProvider
import me.velraren.awsl.databinding.IncludeMainContentBinding

internal class MainContentClickHandler(private val binding: IncludeMainContentBinding) {
    operator fun invoke(account: UserAccount?) = binding.bottomBar.refresh()

    operator fun invoke(view: View?) {
        SettingsProvider.settingsStore().setAutoChangeTime(System.currentTimeMillis())
        PreferenceHelper.resetAutoChange(binding.root.context, 0L)
    }
}
