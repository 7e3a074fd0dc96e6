/*
 * Shows the about screen: it inflates the view binding, enables the up button, fills the version
 * label and wires four rows to AboutClickHandler instances that differ only by an index from 0 to
 * 3. It then observes UserSession.mediatorUser for the activity's lifecycle with a
 * LiveDataObserver.
 */
package me.velraren.awsl.ui

import app.ui.actions.AboutClickHandler
import app.ui.actions.LiveDataObserver
import android.view.View
import app.wallpaper3.UserSession
import android.os.Bundle
import me.velraren.awsl.databinding.ActivityAboutBinding
import me.velraren.base.BaseActivity

class AboutActivity : BaseActivity() {
  /**
   * lateinit, because it is assigned in onCreate before any use.
   */
  private lateinit var binding: ActivityAboutBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityAboutBinding.inflate(layoutInflater)
    setContentView(binding.root)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    binding.run {
      versionTv.text = "v2.11.5"
      donateLl onClick AboutClickHandler(this@AboutActivity, 0)
      changelogLl onClick AboutClickHandler(this@AboutActivity, 1)
      feedbackLl onClick AboutClickHandler(this@AboutActivity, 2)
      greenLl onClick AboutClickHandler(this@AboutActivity, 3)
      // Inside run, this is the binding, so the observer receives the views while the activity
      // serves as the lifecycle owner.
      UserSession.mediatorUser.observe(this@AboutActivity, LiveDataObserver(this, 0))
    }
  }
}

/** Sets block as this view's click listener. */
private infix fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)
