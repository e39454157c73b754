/*
 * Reads a properties request and turns it into an intent: an empty target means the launcher, a
 * loadable class name means an explicit intent, and anything else is an action within this
 * package. It then adds typed extras, an optional position and network capability, and builds the
 * activity. Numbered actions are replayed in order, clicking views or typing into them, and the
 * looper runs on fake time. The texts in every window root are printed, the roots are drawn onto
 * one bitmap saved as a PNG, and the server state is dumped before it stops.
 */
package com.zalravex.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zalravex.android.service.AppConfigService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The README's start command: starts one activity of the manifest (by class or intent action, with string,
 * int or boolean extras) as `./run` wrote it to target/run-request.properties, with the cloud stand-in started (signed in as
 * RUN_USER, if given), runs the main looper for a few seconds, prints the texts on screen, saves a screenshot
 * and prints the cloud's state. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {

    @Test
    fun start() {
        // Robolectric's log goes to standard output, so app logs appear among the printed lines.
        ShadowLog.stream = System.out
        // A missing file leaves the properties empty, which means launcher intent, signed out,
        // online, 6 seconds and the default screenshot path.
        val request = Properties().apply { File("target/run-request.properties").takeIf { it.exists() }?.reader()?.use { load(it) } }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An empty or absent user gives a server with no signed-in user, not the seeded one.
        val cloud = TestCloud(request.getProperty("user")?.takeIf { it.isNotEmpty() })
        println("== cloud stand-in at ${cloud.server.baseUrl()}")
        // the app asked for its region before it pointed at this cloud
        service<AppConfigService>().fetchRegion()
        val target = request.getProperty("target").orEmpty()
        val intent = when {
            target.isEmpty() -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            // A dotted string that does not load as a class falls through to the action branch.
            target.contains('.') && runCatching { Class.forName(target) }.isSuccess -> Intent(context, Class.forName(target))
            else -> Intent(target).setPackage(context.packageName)
        }
        // location=lat,lon: the phone's position, with the location permission granted
        val location = request.getProperty("extra.location")?.split(',')?.let { (lat, lon) ->
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat.toDouble()
                longitude = lon.toDouble()
                time = System.currentTimeMillis()
            }.also { shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(it.provider, it) }
        }
        // name=value is a string extra, name:int=value and name:bool=value typed ones
        request.stringPropertyNames().filter { it.startsWith("extra.") && it != "extra.location" }.forEach {
            val name = it.removePrefix("extra.").substringBefore(':')
            val value = request.getProperty(it)
            when (it.substringAfter(':', "")) {
                "int" -> intent.putExtra(name, value.toInt())
                "bool" -> intent.putExtra(name, value.toBooleanStrict())
                else -> intent.putExtra(name, value)
            }
        }
        // An explicit intent already names its class; an action intent is resolved through the
        // package manager, and failing both ends the run.
        val className = intent.component?.className
            ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity for $target")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(className) as Class<out Activity>
        // The key only has to be present; any value, even an empty one, keeps the network without
        // the internet capability.
        if (request.getProperty("offline") == null) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
        // Naming the resolved class makes the intent explicit for the activity that is built.
        val activity = Robolectric.buildActivity(activityClass, intent.setClassName(context, className)).setup().get()
        // a fix arrives for the pages that listen for one
        location?.let { shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(it) }

        // Keys are sorted by their number, so action.10 runs after action.2 where string order
        // would put it first. Values read kind=id or type=id:text.
        request.stringPropertyNames().filter { it.startsWith("action.") }.sortedBy { it.substringAfter('.').toInt() }.forEach {
            val (kind, what) = request.getProperty(it).split('=', limit = 2)
            val view = activity.findViewById<View>(activity.resources.getIdentifier(what.substringBefore(':'), "id", activity.packageName))
            println("== $kind $what")
            // Any kind other than type performs a click.
            if (kind == "type") (view as TextView).text = what.substringAfter(':') else view.performClick()
            Thread.sleep(500) // the app drops clicks that follow within 500 ms
            runLooper(1)
        }
        // The default of 6 seconds gives 60 steps of 100 ms looper time.
        runLooper(request.getProperty("seconds", "6").toLong())

        println("== activity: $className${if (activity.isFinishing) " (finished)" else ""}")
        // Extras are printed as a key-to-value map.
        shadowOf(activity).nextStartedActivity?.let { println("== started: $it ${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) } ?: ""}") }
        // Window roots include dialogs and popups; the activity's decor view is used only when
        // none are registered.
        val roots = windowRoots().ifEmpty { listOf(activity.window.decorView) }
        println("== texts on screen:")
        roots.forEach { printTexts(it) }

        // All roots are drawn in order onto one 480 by 854 bitmap, so later windows such as
        // dialogs cover earlier ones. AT_MOST height lets a short root keep its own height.
        val width = 480
        val height = 854
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { root ->
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            root.draw(canvas)
        }
        val out = File(request.getProperty("screenshot", "target/screenshot.png")).absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $out")
        println("== cloud state: " + cloud.server.dump())
        cloud.stop()
    }

    /**
     * Ten steps per second. Each sleeps 50 ms of real time for background threads, then moves the
     * looper clock 100 ms, so 6 seconds costs about 3 real seconds.
     */
    private fun runLooper(seconds: Long) = repeat((seconds * 10).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Reads WindowManagerGlobal's private list of root views by reflection and copies it, so later
     * window changes do not affect the iteration.
     */
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).toList()
    }

    /**
     * Depth-first; a view that is not VISIBLE ends the walk for its whole subtree. Newlines are
     * flattened so each text prints on one line.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace("\n", " "))
        if (view is WebView) println("  [web page] " + shadowOf(view).lastLoadedUrl)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
