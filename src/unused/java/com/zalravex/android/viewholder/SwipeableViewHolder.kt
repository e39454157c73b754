/*
 * Drives a two-sided SwipeLayout row for one device: one swipe direction reveals the auto-mode and
 * night-mode buttons, and the other reveals the standby button. Which sides exist depends on the
 * device's capability interfaces. initSwipeLayout installs a swipe listener and a touch listener,
 * which share the swipe's starting offset and its last direction. enableSwipe limits the swipe
 * directions, and updateSwipeButtons restyles the revealed buttons from the device state. A
 * one-time swipe hint on the first row is tracked through the hasSeenProductPage and
 * hasSeenSwipeHint flags of IndoorViewPersistService.
 */
package com.zalravex.android.viewholder

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zalravex.android.R
import com.zalravex.android.service.IndoorViewPersistService
import com.zalravex.core.model.Device
import com.zalravex.core.model.HasFanSpeed
import com.zalravex.core.model.HasG4NightMode
import com.zalravex.core.model.HasLinkingCapability
import com.zalravex.core.model.HasStandBy
import com.zalravex.core.model.UiAutoMode
import com.zalravex.core.model.UiG4NightMode
import com.zalravex.core.model.isG4orB4orNB
import io.flatcircle.viewhelper.show
import ru.rambler.libs.swipe_layout.SwipeLayout
import timber.log.Timber

/**
 * View holder interface that supports swipeable functionality
 */
interface SwipeableViewHolder {
    val swipeLayout: SwipeLayout
    val clickView: ConstraintLayout
    val autoModeImageView: ImageView
    val autoModeTitleView: TextView
    val autoModeRoot: View
    val nightModeImageView: ImageView
    val nightModeTitleView: TextView
    val nightModeRoot: View
    val swipeLeftHintRoot: View
    val swipeRightHintRoot: View
    val standByModeClickView: View
    val standByModeImageView: ImageView
    val standByModeTitleView: TextView
    val indoorViewPersistService: IndoorViewPersistService

    /**
     * Only the first row can show the hint, and isFirst is also passed to the listeners so that
     * only that row updates the hint flags.
     */
    fun initSwipeLayout(device: Device, isFirst: Boolean) {
        Timber.d("indoorViewPersistService = " + indoorViewPersistService + ", hasSeenProductPage = " + indoorViewPersistService.hasSeenProductPage + " ," +
                "hasSeenSwipe = " + indoorViewPersistService.hasSeenSwipeHint)

        if (isFirst) {
            showSwipeHint(device)
        }

        swipeListener(device, isFirst)
    }

    /**
     * Nothing changes until the product page has been seen. After that, the right hint shows only
     * while the swipe hint is unseen and the moveToRight actions (fan-speed devices) are
     * available.
     */
    private fun showSwipeHint(device: Device) {
        if (indoorViewPersistService.hasSeenProductPage) {
            if (!indoorViewPersistService.hasSeenSwipeHint && isSwipeLeftAvailable(device)) {
                swipeRightHintRoot.show(true)
            } else {
                swipeRightHintRoot.show(false)
            }
        }
    }

    private fun swipeListener(device: Device, isFirst: Boolean) {
        // These locals are captured by both listeners below, so each call to initSwipeLayout
        // starts with fresh state for the touch check.
        var beginSwipeOffset = 0
        var moveRight = false
        
        swipeLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                Timber.d("swipe movement: " + if (moveToRight) "Left" else "Right")
                // Stores the offset at the start of the swipe so the touch listener can detect a
                // release that moved nothing.
                beginSwipeOffset = swipeLayout?.offset ?: 0
                
                // Hides the other side's buttons before they are revealed. A moveToRight swipe
                // hides standby, and any other swipe hides auto and night mode.
                if (!moveToRight) {
                    autoModeRoot.show(false)
                    nightModeRoot.show(false)
                } else {
                    standByModeClickView.show(false)
                }
            }

            override fun onSwipeClampReached(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                // Remembers the direction so a no-move release can replay the same reveal.
                moveRight = moveToRight
                Timber.d("swipe movement: onSwipeClampReached")
                onSwipeClampReached(device, moveToRight, isFirst)
            }

            override fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}

            // Closes the row when it is dragged toward a side with no actions. For example, with
            // moveToRight true and a device that is not HasFanSpeed, isSwipeLeftAvailable is
            // false, so reset() runs.
            override fun onRightStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                if (moveToRight && !isSwipeLeftAvailable(device)) {
                    Timber.d("swipe movement: onRightStickyEdge, left swipe & left not enabled: ${!isSwipeLeftAvailable(device)} ==> reset()")
                    swipeLayout?.reset()
                }
                if (!moveToRight && !isSwipeRightAvailable(device)) {
                    Timber.d("swipe movement: onRightStickyEdge, right swipe & right not enabled: ${!isSwipeRightAvailable(device)} ==> reset()")
                    swipeLayout?.reset()
                }
            }
        })

        // On ACTION_UP with the offset still equal to the start offset, the clamp handling runs
        // again with the last direction, so the buttons and hints match the row again. Returning
        // false leaves the event unconsumed.
        swipeLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (swipeLayout.offset == beginSwipeOffset) {
                    onSwipeClampReached(device, moveRight, isFirst)
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * The casts assume that every device passing isG4orB4orNB also implements HasStandBy and
     * HasG4NightMode. When standby is on, night and auto mode are drawn inactive and grey. Other
     * devices update only the auto-mode button.
     */
    fun updateSwipeButtons(context: Context, device: HasFanSpeed) {
        val autoMode = device.uiAutoMode
        if (device.isG4orB4orNB()) {
            if ((device as HasStandBy).isStandByOn) {
                // device is in standby mode
                updateSwipeStandByModeBtn(context, true)
                updateSwipeNightModeBtn(context, false, true)
                updateSwipeAutoModeBtn(context, false, true)
            } else {
                updateSwipeStandByModeBtn(context, false)
                updateSwipeNightModeBtn(context, (device as HasG4NightMode).uiG4NightMode == UiG4NightMode.On, false)
                updateSwipeAutoModeBtn(context, autoMode == UiAutoMode.On, false)
            }
        } else {
            updateSwipeAutoModeBtn(context, autoMode == UiAutoMode.On, false)
        }
    }

    /**
     * The flag is inverted. With enabled true and the device active, enable is false, giving the
     * standby_on icon, a light font and the turn_on text. With enabled false, the row gets
     * standby_off, a bold font and the on text. An inactive device always takes the enabled-true
     * look, dimmed to 0.45 alpha.
     */
    fun updateSwipeStandByModeBtn(context: Context, enabled: Boolean, isDeviceInactive: Boolean = false) {
        val enable = !enabled && !isDeviceInactive
        val iconId = if (enable) R.drawable.standby_off else R.drawable.standby_on
        
        standByModeImageView.setAlpha(if (isDeviceInactive) 0.45f else 1.0f)
        updateSwipeBtn(context, standByModeImageView, standByModeTitleView, enable, iconId, isDeviceInactive)
        
        val id = if (enable) R.string.on else R.string.turn_on
        standByModeTitleView.text = context.getText(id)
    }

    fun updateSwipeAutoModeBtn(context: Context, enabled: Boolean, isDeviceInactive: Boolean = false) {
        val iconId = if (enabled) R.drawable.automode_on else R.drawable.automode_off
        
        autoModeImageView.setAlpha(if (isDeviceInactive) 0.45f else 1.0f)
        updateSwipeBtn(context, autoModeImageView, autoModeTitleView, enabled, iconId, isDeviceInactive)
    }

    fun updateSwipeNightModeBtn(context: Context, enabled: Boolean, isDeviceInactive: Boolean = false) {
        val iconId = if (enabled) R.drawable.night_mode_on else R.drawable.night_mode_off
        
        nightModeImageView.setAlpha(if (isDeviceInactive) 0.45f else 1.0f)
        updateSwipeBtn(context, nightModeImageView, nightModeTitleView, enabled, iconId, isDeviceInactive)
    }

    /**
     * A bold font marks the active state. The title colour depends only on devicePowerOff: grey
     * when it is set, the primary colour otherwise.
     */
    private fun updateSwipeBtn(
        context: Context,
        imageView: ImageView,
        title: TextView,
        enabled: Boolean,
        imageDrawable: Int,
        devicePowerOff: Boolean
    ) {
        val fontRes = if (enabled) R.font.apercu_bold else R.font.apercu_light
        title.typeface = ResourcesCompat.getFont(context, fontRes)
        imageView.setImageResource(imageDrawable)
        val color = if (devicePowerOff) R.color.smokegray else R.color.colorPrimary
        title.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * moveToRight reveals auto mode (if available) and night mode (G4 family only), while the
     * opposite direction reveals standby (G4 family only).
     */
    private fun onSwipeClampReached(device: Device, moveToRight: Boolean, isFirst: Boolean) {
        updateAutoModeSwipingDisplay(device, moveToRight)
        updateG4SwipingDisplay(device, nightModeRoot, moveToRight)
        updateG4SwipingDisplay(device, standByModeClickView, !moveToRight)
        
        if (isFirst) {
            // The flag is set before branching, so this branch runs once per install after the
            // product page is seen. Later swipes without moveToRight only hide both hints.
            if (!indoorViewPersistService.hasSeenSwipeHint && indoorViewPersistService.hasSeenProductPage) {
                indoorViewPersistService.hasSeenSwipeHint = true
                if (moveToRight && isSwipeRightAvailable(device)) {
                    swipeLeftHintRoot.show(true)
                    // Uses INVISIBLE directly instead of show(false).
                    swipeRightHintRoot.visibility = View.INVISIBLE
                } else {
                    swipeRightHintRoot.show(false)
                }
            } else if (!moveToRight) {
                swipeLeftHintRoot.show(false)
                swipeRightHintRoot.show(false)
            }
        }
    }

    private fun updateAutoModeSwipingDisplay(device: Device, moveToRight: Boolean) {
        if (isSwipeLeftAvailable(device)) {
            autoModeRoot.show(moveToRight)
        } else {
            autoModeRoot.show(false)
        }
    }

    private fun updateG4SwipingDisplay(device: Device, swipingView: View, enable: Boolean) {
        if (device.isG4orB4orNB()) {
            swipingView.show(enable)
        } else {
            swipingView.show(false)
        }
    }

    /**
     * True for fan-speed devices that either cannot link or are linked. A linkable fan device that
     * is unlinked gets no moveToRight actions.
     */
    private fun isSwipeLeftAvailable(device: Device): Boolean {
        return device is HasFanSpeed && (device !is HasLinkingCapability || device.isLinked)
    }

    private fun isSwipeRightAvailable(device: Device): Boolean {
        return device is HasStandBy
    }

    /**
     * Disabling first animates the row closed. Each direction is enabled only when enable is true
     * and the device supports that side, so unsupported sides stay off even when enable is true.
     */
    fun enableSwipe(device: Device, enable: Boolean) {
        if (!enable) {
            swipeLayout.animateReset()
        }
        
        if (isSwipeLeftAvailable(device)) {
            swipeLayout.setLeftSwipeEnabled(enable)
        } else {
            swipeLayout.setLeftSwipeEnabled(false)
        }
        
        if (isSwipeRightAvailable(device)) {
            swipeLayout.setRightSwipeEnabled(enable)
        } else {
            swipeLayout.setRightSwipeEnabled(false)
        }
    }
}
