/*
 * Shows the disclaimer screen: it inflates and stores its binding, sets it as the content, enables
 * the up button, and gives two text views click listeners that differ only by the index 0 or 1.
 */
package me.velraren.awsl.ui

import app.ui.actions.DisclaimerClickListener
import android.os.Bundle
import me.velraren.awsl.databinding.ActivityDisclaimerBinding
import me.velraren.base.BaseActivity

class DisclaimerActivity : BaseActivity() {
    private lateinit var binding: ActivityDisclaimerBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // also stores the binding in the field, and run then lets the setup refer to its views
        // directly.
        ActivityDisclaimerBinding.inflate(layoutInflater).also {
            binding = it
        }.run {
            setContentView(root)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            firstTv.setOnClickListener(DisclaimerClickListener(this@DisclaimerActivity, 0))
            secondTv.setOnClickListener(DisclaimerClickListener(this@DisclaimerActivity, 1))
        }
    }
}
