/*
 * Resets the shared home style to the default when the owning disposable effect is disposed.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.DisposableEffectResult
import com.example.schedule.data.settings.SettingsHomeStyle

/** 依赖 [SettingsStyleHolder.styleState]，通过 getter 访问。 */
class SettingsStyleRestore() : DisposableEffectResult {
    override fun dispose() {
        val initial = SettingsStyleHolder.styleState.value
        // The value is written only when it differs, which skips a redundant state write.
        if (initial != SettingsHomeStyle.DEFAULT) SettingsStyleHolder.styleState.value = SettingsHomeStyle.DEFAULT
    }
}
