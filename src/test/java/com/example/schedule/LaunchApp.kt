/*
 * Starts the app without a device, as the README's start command does: Robolectric creates
 * ScheduleApplication from the manifest and moves MainActivity to RESUMED; the window is drawn to
 * a PNG once the first run's disclaimer shows (app.shot, default target/app.png) and again after it
 * is accepted (the same name with -accepted). Not matched by surefire's includes; run it with
 *   mvn -q test -Dtest=LaunchApp            or   mvn -q test-compile exec:java@launch
 */
package com.example.schedule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** The loader and the backgrounds animate forever: the clock is moved by hand. */
    private fun waitUntil(done: () -> Boolean) = rule.waitUntil(timeoutMillis = 30_000) {
        rule.mainClock.advanceTimeBy(200)
        done()
    }

    @Test
    fun launch() {
        rule.mainClock.autoAdvance = false
        val out = File(System.getProperty("app.shot", "target/app.png"))
        waitUntil { rule.onAllNodesWithText("同意并使用").fetchSemanticsNodes().isNotEmpty() }
        val activity = rule.activity
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        shoot(out)
        rule.onNodeWithText("同意并使用").performClick()
        waitUntil { rule.onAllNodesWithText("同意并使用").fetchSemanticsNodes().isEmpty() }
        rule.mainClock.advanceTimeBy(1000)
        val accepted = File(out.absoluteFile.parentFile, out.nameWithoutExtension + "-accepted.png")
        shoot(accepted)
        println("started ${activity.application.javaClass.name} / ${activity.javaClass.name}; " +
            "window drawn to ${out.absolutePath} and ${accepted.absolutePath}")
    }

    /** Draws every shown window (the activity's, then dialogs over it) into one PNG. */
    private fun shoot(out: File) {
        shadowOf(Looper.getMainLooper()).idle()
        val windows = rootViews()
        val bmp = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (view in windows) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        out.absoluteFile.parentFile?.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The window manager's root views, bottom first (WindowManagerGlobal keeps them in order). */
    @Suppress("UNCHECKED_CAST")
    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).filter { it.isShown }
    }
}
