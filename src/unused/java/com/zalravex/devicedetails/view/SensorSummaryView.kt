/*
 * Shows one sensor's value, name and unit from SensorSummaryViewModel state and, when that state
 * asks for it, runs a particle animation over the pollutant layout. The public update overloads
 * pass data to the view model, and each new state comes back through onStateUpdate, which fills
 * the text views and then rebuilds the particle system. The current system and the coroutine that
 * moves its emit point every 250 ms are kept in two fields that clearParticles always resets
 * together. Coroutines run on the main thread under a SupervisorJob, whose children are cancelled
 * on detach.
 */
package com.zalravex.devicedetails.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.SensorType
import com.zalravex.core.model.SimpleDatapoint
import com.zalravex.devicedetails.R
import com.zalravex.devicedetails.viewmodel.SensorSummaryState
import com.zalravex.devicedetails.viewmodel.SensorSummaryViewModel
import com.zalravex.viewcore.viewmodel.CustomConstraintLayout
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.modifiers.AlphaModifier
import io.flatcircle.viewhelper.ViewHelperUtil
import io.flatcircle.viewhelper.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class SensorSummaryView : CustomConstraintLayout<SensorSummaryState, SensorSummaryViewModel>, CoroutineScope {

    /**
     * Each constructor inflates the layout before attachLifeCycle, so the child views exist before
     * any state can reach onStateUpdate.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.sensor_summary_view, this, true)
        attachLifeCycle(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.sensor_summary_view, this, true)
        attachLifeCycle(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.sensor_summary_view, this, true)
        attachLifeCycle(context)
    }

    private var particleSystem: ParticleSystem? = null
    private var particlesJob: Job? = null
    /**
     * Only children of this job are cancelled on detach, never the job itself, so the scope can
     * still launch after the view is attached again.
     */
    val job: Job by lazy { SupervisorJob() }
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val viewModel: SensorSummaryViewModel = SensorSummaryViewModel()

    override fun getViewModel(): SensorSummaryViewModel = viewModel

    /**
     * Particles go first so the running system is stopped while the view is still present, then
     * every child coroutine of the scope is cancelled, including the emit-point loop and any
     * pending delayed cancel.
     */
    override fun onDetachedFromWindow() {
        Timber.i("View detached. Clearing everything.")
        clearParticles()
        coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    fun update(device: HasSensorData, selectedSensorType: SensorType, inCelsius: Boolean)
    {
        viewModel.update(device, selectedSensorType, inCelsius)
    }

    fun update(device: HasSensorData, scaledDatapoint: SimpleDatapoint, selectedSensorType: SensorType, maxThresholds: DoubleArray, inCelsius: Boolean)
    {
        viewModel.update(
            device,
            scaledDatapoint,
            selectedSensorType,
            inCelsius,
            maxThresholds
        )
    }

    /**
     * The views are looked up again on every state, and the particle layout is handled last.
     */
    override fun onStateUpdate(state: SensorSummaryState) {
        findViewById<TextView>(R.id.textViewValue).text = state.value
        findViewById<TextView>(R.id.textViewValue).show(state.shouldShowValueText)
        findViewById<TextView>(R.id.textViewType).setText(state.descriptorResId)
        findViewById<TextView>(R.id.textViewUnit).show(state.shouldShowUnit)
        findViewById<TextView>(R.id.textViewUnit).setText(state.unitResId)
        updatePollutantAnimation(state)
    }

    private fun updatePollutantAnimation(state: SensorSummaryState) {
        // The layout's visibility follows the same flag, so the animation area is hidden whenever
        // particles are cleared.
        findViewById<FrameLayout>(R.id.pollutantAnimationLayout).show(state.shouldShowParticles)

        if (!state.shouldShowParticles) {
            clearParticles()
            return
        }

        Timber.v("Attempting to show particles")
        // The emitter sits at half the screen width horizontally, for example x = 540 on a 1080 px
        // wide screen, and at the vertical middle of the layout, from its on-screen top plus half
        // its height; the layout's own on-screen x is not used.
        val displayWidth = ViewHelperUtil.getScreenWidth(resources)
        val locationOnScreen = IntArray(2)
        findViewById<FrameLayout>(R.id.pollutantAnimationLayout).getLocationOnScreen(locationOnScreen)
        val deviceDisplayOffset = (findViewById<FrameLayout>(R.id.pollutantAnimationLayout).height / 2)
        val animationDrawable = ContextCompat.getDrawable(context, state.particleResId)

        // The system holds at most 100 particles, each living 950 ms.
        val system = ParticleSystem(
            findViewById<FrameLayout>(R.id.pollutantAnimationLayout), 100,
            animationDrawable, 950
        )
        system.setSpeedRange(0.015f, 0.025f)
        // Scale is set by SDK level, with a larger range on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            system.setScaleRange(2.0f, 2.1f)
        } else {
            system.setScaleRange(0.7f, 0.8f)
        }
        system.setRotationSpeedRange(90f, 180f)
        // Each particle's alpha is animated from its start over the first 350 ms of its life.
        system.addModifier(AlphaModifier(0, 1000, 0, 350, AccelerateInterpolator()))
        system.emit(
            (displayWidth / 2),
            locationOnScreen[1] + deviceDisplayOffset,
            state.numberParticles
        )
        // The old system stops emitting but is cancelled only a second later, so its particles can
        // finish. The call also nulls particlesJob, so the loop below is started again for the new
        // system.
        clearParticles(delayCancel = true)
        particleSystem = system

        startParticlesThreadIfRequired(displayWidth, deviceDisplayOffset, locationOnScreen)
    }

    private fun startParticlesThreadIfRequired(
        displayWidth: Int,
        deviceDisplayOffset: Int,
        locationOnScreen: IntArray
    ) {
        // Guards against two loops moving the same emitter at the same time.
        if (particlesJob?.isActive == true) {
            return
        }
        particlesJob = launch {
            Timber.d("starting new pollutant animation thread = ${Thread.currentThread()}, parent = $this, start")
            while (isActive) {
                delay(250L)
                // Ends the loop once clearParticles has removed the system.
                val system = particleSystem ?: return@launch
                // Move the emit point to a random spot around the centre of the layout
                val r = 2000
                // The angle covers many full turns, and the distance is the square root of a value
                // in [0, 2000), so the offset stays under about 44.7 px; a random value of 0.5
                // gives a distance of about 31.6 px.
                val t = Math.random() * r * 2 * kotlin.math.PI
                val distance = kotlin.math.sqrt(Math.random() * r)
                val randomX = kotlin.math.cos(t) * distance
                val randomY = distance * kotlin.math.sin(t)

                system.updateEmitPoint(
                    (displayWidth / 2) + randomX.toInt(),
                    locationOnScreen[1] + deviceDisplayOffset + randomY.toInt()
                )
            }
        }
    }

    /**
     * With delayCancel false, the system is cancelled at once, as when particles are turned off or
     * the view detaches.
     */
    private fun clearParticles(delayCancel: Boolean = false) {
        Timber.v("Clearing particles, with delay? $delayCancel")
        particleSystem?.let { system ->
            Timber.d("updatePollutantAnimation() -> stop emitting animation.")
            system.stopEmitting()
            // A delayed cancel still cancels when a detach cancels its wait.
            if (delayCancel) {
                launch {
                    delay(1000L)
                }.invokeOnCompletion { system.cancel() }
            } else {
                system.cancel()
            }
        }
        particleSystem = null
        particlesJob?.cancel()
        particlesJob = null
    }
}
