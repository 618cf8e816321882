/*
 * Runs the app by hand. It resolves the launcher activity, then loops: it idles the main looper,
 * describes the current screen as its visible texts, and prints and saves a picture each time that
 * description changes. It also follows any activity the app starts. It ends after 30 polls in a
 * row with no change, which with the 100 ms sleep is at least three quiet seconds.
 */
package com.garnebex.android

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start command's host (README): launches the app under Robolectric the way Android's launcher
 * does, against the stub server, follows each activity it starts, prints every screen and writes a
 * PNG of it, and stops when the app is idle. Not a test: surefire runs it only when named (-Dtest=StartApp); -Dgarnebex.tv=true
 * starts it as a television.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    /**
     * Pictures go to target/screens under the working directory, which is created if missing.
     */
    private val shots = File("target/screens").apply { mkdirs() }
    /**
     * Counts printed screens and numbers both the log line and the picture's file name.
     */
    private var screens = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Television mode needs both the resource qualifier and the UiModeManager mode type.
        if (System.getProperty("garnebex.tv") == "true") {
            RuntimeEnvironment.setQualifiers("+television")
            shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Takes the first activity that matches the launcher intent.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var activity = start(launch)
        var last = ""
        var quiet = 0
        while (quiet < 30) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val screen = describe(activity)
            if (screen != last) {
                last = screen
                quiet = 0
                show(activity, screen)
            } else {
                quiet++
            }
            // The application's queue is read before the activity's. Intents without a component
            // are skipped, and the previous activity is left as it was.
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next != null && next.component != null) {
                activity = start(next)
            }
            Thread.sleep(100)
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Collects visible non-blank texts depth first, then those of a showing dialog, behind the
     * activity's class name. This string decides whether the screen changed.
     */
    private fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        texts(activity.window.decorView, texts)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            texts += "[dialog]"
            dialog.window?.decorView?.let { texts(it, texts) }
        }
        return activity.javaClass.simpleName + ": " + texts.joinToString(" | ")
    }

    private fun texts(view: View, into: MutableList<String>) {
        // A hidden view hides its whole subtree, so the subtree is not searched.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    private fun show(activity: Activity, screen: String) {
        println("SCREEN ${++screens}: $screen")
        val root = activity.window.decorView
        // A screen that is not yet measured is still printed but gets no picture.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(shots, "$screens-${activity.javaClass.simpleName}.png")
        // PNG is lossless, so the quality argument has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${file.path}")
    }
}
