/*
 * Renders `DisclaimerDialog` inside `ScheduleTheme` with counting callbacks, checks that its title
 * and first clause are present, then clicks decline and agree in turn.
 */
package com.example.schedule.ui.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.ScheduleTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first-run gate: the disclaimer shows its clauses, and each button reaches its own callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class DisclaimerDialogTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun agreeAndDeclineReachTheirCallbacks() {
        // Separate counters show that each click reached only its own callback and left the other
        // one untouched.
        var agreed = 0
        var declined = 0
        compose.setContent {
            ScheduleTheme(ScheduleSkin.MIST, dark = false) {
                DisclaimerDialog(onAgree = { agreed++ }, onDisagree = { declined++ })
            }
        }
        compose.onNodeWithText("用户协议与免责声明").assertExists()
        compose.onNodeWithText("1. 非官方声明").assertExists()
        // Declining first confirms that it does not also fire the agree callback.
        compose.onNodeWithText("不同意并退出").performClick()
        assertEquals(0 to 1, agreed to declined)
        compose.onNodeWithText("同意并使用").performClick()
        assertEquals(1 to 1, agreed to declined)
    }
}
