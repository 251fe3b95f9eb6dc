/*
 * One function-typed class serves five settings-page callbacks: an instance holds two untyped
 * slots and kind, and invoke casts slots and argument to whatever that branch expects, so a kind
 * paired with the wrong slot contents fails only when invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.work.WorkManager
import coil.compose.AsyncImage
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.work.ReminderScheduler

/** 设置页用到的一组回调，kind 决定执行哪一个。 */
class SettingsActionHandler : (Any?) -> Unit {
    /**
     * Values other than 0 to 3, negatives included, all take the colour branch.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind comes last here; only the Int's position separates this overload from the first, so
     * swapped arguments swap primary and secondary silently.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val avatarsState = primary as State<List<String>>
                val onAvatarSelected = secondary as (String?) -> Unit
                val scope = arg as LazyGridScope
                scope.renderAvatarGrid(avatarsState.value, onAvatarSelected)
            }
            1 -> {
                val valueState = primary as MutableState<String?>
                val clearedState = secondary as MutableState<Any?>
                // A null arg fails this cast and throws.
                val value = arg as String
                valueState.value = value
                // After every kind 1 call the second state is null, whatever it held.
                clearedState.value = null
            }
            2 -> {
                val model = secondary as SettingsViewModel
                val settingsState = primary as State<AppSettings>
                val enabled = arg as Boolean
                // The stored interval is reused, so this toggle changes only the enabled flag.
                val autoSyncInterval = settingsState.value.autoSyncIntervalHours
                model.setAutoSync(enabled, autoSyncInterval)
            }
            3 -> {
                val model = primary as SettingsViewModel
                val navController = secondary as NavController
                val enabled = arg as Boolean
                model.setReminderEnabled(enabled)
                // Disabling cancels every unfinished WorkManager job of the app, not only reminder
                // work.
                if (enabled) {
                    ReminderScheduler.scheduleBootstrap(navController.context)
                } else {
                    val context = navController.context
                    WorkManager.getInstance(context).cancelAllWork()
                }
            }
            else -> {
                val onColorChange = secondary as (Color) -> Unit
                val hsv = primary as FloatArray
                // E.g. hue 210, saturation 0.5 and brightness 0.4 give an opaque blue-grey with
                // blue at 102 of 255.
                val brightness = arg as Float
                // 保留色相与饱和度，只替换明度
                val color = Color(android.graphics.Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], brightness)))
                onColorChange(color)
            }
        }
    }
}

/** LazyGridScope 扩展：每个头像占一格，点击即选中。 */
private fun LazyGridScope.renderAvatarGrid(
    avatars: List<String>,
    onAvatarSelected: (String?) -> Unit,
) {
    // Keys are the avatar strings, so duplicate entries make the lazy grid throw.
    items(
        count = avatars.size,
        key = { avatars[it] },
    ) { index ->
        val avatar = avatars[index]
        // The same string is Coil's image model and the selected value, so this callback never
        // passes null.
        AsyncImage(
            model = avatar,
            contentDescription = "选择头像",
            modifier = Modifier
                .fillMaxSize()
                .clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                .clickable { onAvatarSelected(avatar) },
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
        )
    }
}
