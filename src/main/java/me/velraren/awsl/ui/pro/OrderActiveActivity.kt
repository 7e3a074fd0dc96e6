/*
 * Builds this screen: it focuses the text field, scales the example card to the screen width,
 * hands one DonateHelper to both the donate button and the field's editor action, and subscribes
 * to the app-wide donate state plus the view model's state and event streams, each observer tied
 * to this activity's lifecycle.
 */
package me.velraren.awsl.ui.pro

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import callback.EditorActionListener
import me.velraren.awsl.R
import me.velraren.base.BaseActivity
import order.DonateClickListener
import order.DonateHelper
import order.OrderEventObserver
import order.OrderStateObserver
import org.jetbrains.anko.dip
import store.AppStore
import store.DonateStateObserver
import util.LiveBinder
import util.ViewBinder
import viewmodel.ViewModelFactory

class OrderActiveActivity : BaseActivity() {

    /**
     * The view model is created lazily on first access, which here happens inside onCreate when
     * its state and event streams are bound.
     */
    val viewModel: OrderActiveVM by ViewModelFactory.lazyViewModel(this, OrderActiveVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_active)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<AppCompatEditText>(R.id.activeEt).requestFocus()

        // adjust image height
        val screenWidth = resources.displayMetrics.widthPixels - dip(72)
        // Keeps the card's width-to-height ratio at 698:563 after subtracting 72 dp from the
        // screen width; e.g. an available width of 1008 px gives 1008 * 563 / 698 = 813 px, with
        // integer division dropping the fraction.
        val screenHeight = screenWidth * 563 / 698
        findViewById<CardView>(R.id.exampleCardView).layoutParams = findViewById<CardView>(R.id.exampleCardView).layoutParams.apply {
            width = screenWidth
            height = screenHeight
        }

        // donate logic
        val donateHelper = DonateHelper(this)
        ViewBinder.click(findViewById<TextView>(R.id.donateTv), DonateClickListener(donateHelper))
        findViewById<AppCompatEditText>(R.id.activeEt).setOnEditorActionListener(EditorActionListener(donateHelper))
        AppStore.donateState.observe(this, DonateStateObserver(this))

        // active logic
        LiveBinder.bind(viewModel.state, this, OrderStateObserver(this))
        LiveBinder.bind(viewModel.event, this, OrderEventObserver(this))
    }

}
