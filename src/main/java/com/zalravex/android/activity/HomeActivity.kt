/*
 * Wires the home pager, its adapter and indicator, then keeps the adapter in step with the sign-in
 * state and the saved locations from two streams while the activity is started.
 */
package com.zalravex.android.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.zalravex.android.R
import com.zalravex.android.adapter.HomeOutdoorAdapter
import com.zalravex.auth.AuthService
import com.zalravex.outdoor.service.OutdoorService
import com.zalravex.viewcore.view.OutdoorLocationsViewPageIndicator
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import timber.log.Timber
import java.io.IOException

/**
 * The start screen: the outdoor pages (current location; signed in also each saved location and
 * the add page) with their indicator; the button below collapses or expands them.
 */
class HomeActivity : AppCompatActivity(), KodeinAware {
    override val kodein: Kodein by closestKodein()
    private val authService: AuthService by instance()
    private val outdoorService: OutdoorService by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val pager = findViewById<ViewPager>(R.id.pager)
        // Seeds the adapter with the sign-in state at creation; the collector below keeps it
        // current afterwards.
        val adapter = HomeOutdoorAdapter(supportFragmentManager, false, authService.isUserLoggedIn().value)
        pager.adapter = adapter
        findViewById<OutdoorLocationsViewPageIndicator>(R.id.page_indicator).apply {
            attachViewPager(pager, true)
            setIndicatorOnClickListener { pager.currentItem = it }
        }
        findViewById<Button>(R.id.button_collapse).setOnClickListener {
            // Toggles the state first; the layout and label below read the new value.
            adapter.collapsed = !adapter.collapsed
            pager.updateLayoutParams<LinearLayout.LayoutParams> {
                // Collapsed pins the height, e.g. 72 dp at density 2.75 gives 198 px; expanded
                // uses height 0 with weight 1 so the pager takes the leftover space.
                height = if (adapter.collapsed) (COLLAPSED_HEIGHT_DP * resources.displayMetrics.density).toInt() else 0
                weight = if (adapter.collapsed) 0f else 1f
            }
            (it as Button).setText(if (adapter.collapsed) R.string.outdoor_expand else R.string.outdoor_collapse)
        }
        outdoorService.liveUserTrackedLocations.observe(this) { adapter.userLocations = it }
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and begins again when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                authService.isUserLoggedIn().collect { loggedIn ->
                    adapter.isUserLoggedIn = loggedIn
                    try {
                        // Each sign-in state seen triggers a refresh; only IOException is caught,
                        // so any other failure ends the collector.
                        outdoorService.refreshUserTrackedLocations()
                    } catch (e: IOException) {
                        Timber.w(e, "saved locations not fetched")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * In dp; converted to pixels with the screen density on each collapse.
         */
        private const val COLLAPSED_HEIGHT_DP = 72
    }
}
