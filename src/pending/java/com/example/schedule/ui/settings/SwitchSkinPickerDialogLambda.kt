/*
 * Renders the skin picker dialog as a GlassCard whose content is SwitchSkinPickerRowsLambda,
 * passing the dismiss callback, current skin and selection callback through unchanged.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.SwitchSkin

internal class SwitchSkinPickerDialogLambda(val onDismiss: Function0<Unit>, val selectedSkin: SwitchSkin, val onSkinSelect: Function1<SwitchSkin, Unit>) : Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Recomposes unless the low two bits of $changed equal 2 and the composer is skipping.
    if((`$changed` and 3) != 2 || !`$composer`.skipping) {
      GlassCard(SizeKt.f(Modifier, 1.0F), 0.0F, 0.0F, false, true, null, ComposableLambdaKt.c(624403168, SwitchSkinPickerRowsLambda(onDismiss, selectedSkin, onSkinSelect), `$composer`), `$composer`, 1597446, 46)
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
