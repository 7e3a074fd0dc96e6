/*
 * Shows the settings screen. It inflates the layout, wraps it and its toolbar in a binding, sets
 * the title and the up arrow, and places SettingsFragment in settings_container on first creation.
 */
package me.velraren.awsl.ui

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import me.velraren.awsl.R
import me.velraren.awsl.databinding.SettingsActivityBinding
import me.velraren.base.BaseActivity

/**
 * The settings screen the drawer opens: a toolbar over SettingsFragment.
 */
class SettingsActivity : BaseActivity() {

    lateinit var binding: SettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.settings_activity, null) as LinearLayout
        binding = SettingsActivityBinding(root, root.findViewById<Toolbar>(R.id.toolbar)!!)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.settings_title)
        // On recreation the fragment manager restores the existing SettingsFragment, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsFragment())
                .commit()
        }
    }
}
