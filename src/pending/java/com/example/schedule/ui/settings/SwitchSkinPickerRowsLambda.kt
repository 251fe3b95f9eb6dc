/*
 * Builds the dialog's content as one column: a title, a subtitle, a spacer, one row per SwitchSkin
 * entry, and a done button. Each row compares its entry with selectedSkin by identity. That single
 * flag drives the radio state, the row background, and the label's weight and color. Selection
 * leaves only through onSkinSelect, via SwitchSkinSelectAction objects made for the row tap and
 * the radio button. Dismissal leaves only through onDismiss. Remembered callbacks are read from
 * and written to the composer's slots in a fixed order, so the calls must keep this sequence
 * across recompositions.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.SwitchSkin
import com.example.schedule.ui.components.SwitchSkinsKt

internal class SwitchSkinPickerRowsLambda(val onDismiss: Function0<Unit>, val selectedSkin: SwitchSkin, val onSkinSelect: Function1<SwitchSkin, Unit>) : Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Runs the body unless the low two bits of $changed equal 2 and the composer is skipping; in
    // that case the whole group is skipped and the previous output stays.
    if((`$changed` and 3) != 2 || !`$composer`.skipping) {
      val emptyModifier = Modifier
      val columnModifier = SizeKt.f(emptyModifier, 1.0F)
      val columnPolicy = ColumnKt.a(Arrangement.j(4), Alignment.Companion.m, `$composer`, 6)
      val keyHash = `$composer`.compoundKeyHash
      val localMap = `$composer`.currentCompositionLocalMap
      val materialized = `$composer`.materializeModifier(columnModifier)
      // Emit the column's layout node
      if(`$composer`.applier is Applier<*>) {
        `$composer`.startReusableNode()
        // A node is created on the first composition while inserting; later passes reuse the
        // existing node, and the updates below re-apply measure policy, locals and modifier.
        if(`$composer`.inserting) {
          `$composer`.createNode(ComposeUiNode.Constructor)
        } else {
          `$composer`.useNode()
        }
        Updater.b(`$composer`, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.b(`$composer`, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is stored in a slot and pushed to the node only when inserting or
        // when it differs from the stored one, so an unchanged hash costs no node update.
        if(`$composer`.inserting || `$composer`.rememberedValue() != keyHash) {
          `$composer`.updateRememberedValue(keyHash)
          `$composer`.apply(keyHash, setKeyHash)
        }
        Updater.b(`$composer`, materialized, ComposeUiNode.SetModifier)
        val columnScope = ColumnScopeInstance
        val title = "开关皮肤"
        val weight = FontWeight.SemiBold
        val titleStyle = MaterialTheme.b(`$composer`).g
        TextKt.b(title, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, `$composer`, 196614, 0, 65502)
        val subtitle = "全 App 的开关统一换装；点右侧开关可试拨效果，即选即生效"
        val subtitleStyle = MaterialTheme.b(`$composer`).n
        val subtitleColor = MaterialTheme.a(`$composer`).s
        TextKt.b(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, `$composer`, 6, 0, 65530)
        val spacing = 6f
        val size = SizeKt.h(emptyModifier, spacing)
        SpacerKt.a(size, `$composer`)
        `$composer`.L(-1040940827)
        // One selectable row per available skin
        val skins = SwitchSkin.entries.iterator()
        while(true) {
          if(!skins.hasNext()) {
            break
          }
          val switchSkin = skins.next()
          // Identity comparison suffices because enum entries are singletons; for example, if
          // selectedSkin is the second entry, only the second iteration sees true, so exactly one
          // radio is checked.
          val areEqual = switchSkin === selectedSkin
          val rowWidth = SizeKt.f(emptyModifier, 1.0F).clip(RoundedCornerShape(12.dp))
          `$composer`.L(-1040931402)
          // Rows start from a default background; only the selected row replaces it with a color
          // derived from the theme.
          var rowBackground = Color.Transparent
          if(areEqual) {
            rowBackground = MaterialTheme.a(`$composer`).a.copy(alpha = 0.1f)
          }
          `$composer`.F()
          val bookTapRow = BackgroundKt.b(rowWidth, rowBackground, RectangleShapeKt.a)
          `$composer`.L(-1652707299)
          val onSelect = onSkinSelect
          // The click handler is rebuilt only when onSkinSelect or this entry changed, or the slot
          // is still empty on first composition; otherwise the stored instance is reused, keeping
          // the handler stable between recompositions.
          val rowChanged = `$composer`.K(onSelect) or `$composer`.K(switchSkin)
          var rowClick = `$composer`.rememberedValue()
          if(rowChanged || rowClick === Composer.Empty) {
            rowClick = SwitchSkinSelectAction(onSelect, switchSkin, 0)
            `$composer`.updateRememberedValue(rowClick)
          }
          val binding = rowClick as Function0<Unit>
          `$composer`.F()
          val bookRadioValues = ClickableKt.c(bookTapRow, false, null, binding, 7)
          val paddedRow = PaddingKt.g(bookRadioValues, 8f, 8f)
          val rowAlignment = Alignment.Companion.k
          val rowPolicy = RowKt.a(Arrangement.a, rowAlignment, `$composer`, 48)
          val rowKeyHash = `$composer`.compoundKeyHash
          val rowLocalMap = `$composer`.currentCompositionLocalMap
          val rowMaterialized = `$composer`.materializeModifier(paddedRow)
          // Emit the row's layout node
          if(`$composer`.applier is Applier<*>) {
            `$composer`.startReusableNode()
            if(`$composer`.inserting) {
              `$composer`.createNode(ComposeUiNode.Constructor)
            } else {
              `$composer`.useNode()
            }
            Updater.b(`$composer`, rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.b(`$composer`, rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
            if(`$composer`.inserting || `$composer`.rememberedValue() != rowKeyHash) {
              `$composer`.updateRememberedValue(rowKeyHash)
              `$composer`.apply(rowKeyHash, setRowKeyHash)
            }
            Updater.b(`$composer`, rowMaterialized, ComposeUiNode.SetModifier)
            val rowScope = RowScopeInstance
            `$composer`.L(421887734)
            val onRadioSelect = onSkinSelect
            val radioChanged = `$composer`.K(onRadioSelect) or `$composer`.K(switchSkin)
            var radioClick = `$composer`.rememberedValue()
            if(radioChanged || radioClick === Composer.Empty) {
              // The radio button gets its own SwitchSkinSelectAction, built from the same callback
              // and entry as the row's but with 1 instead of 0 as the last argument, and
              // remembered under its own slot.
              radioClick = SwitchSkinSelectAction(onRadioSelect, switchSkin, 1)
              `$composer`.updateRememberedValue(radioClick)
            }
            val radioBinding = radioClick as Function0<Unit>
            `$composer`.F()
            RadioButtonKt.a(areEqual, radioBinding, null, false, null, null, `$composer`, 0, 60)
            // The same 6f value used for the spacer under the subtitle separates the radio button
            // from the label.
            SpacerKt.a(SizeKt.u(emptyModifier, spacing), `$composer`)
            val skinLabel = switchSkin.label
            val labelStyle = MaterialTheme.b(`$composer`).j
            // Weight and color follow the same areEqual flag as the radio and background, so all
            // three agree on which row is selected.
            val medium = if(areEqual) FontWeight.SemiBold else FontWeight.Normal
            val labelColor: Color
            if(areEqual) {
              `$composer`.L(421902112)
              labelColor = MaterialTheme.a(`$composer`).a
              `$composer`.F()
            } else {
              `$composer`.L(421904386)
              labelColor = MaterialTheme.a(`$composer`).q
              `$composer`.F()
            }
            TextKt.b(skinLabel, rowScope.a(emptyModifier, 1.0F, true), labelColor, 0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, `$composer`, 0, 0, 65496)
            // Each row ends with a preview of its skin, drawn after the label.
            SwitchSkinsKt.SwitchSkinPreview(switchSkin, null, `$composer`, 0, 2)
            // Closes the row node; the column node stays open until endNode after the done button.
            `$composer`.endNode()
          } else {
            ComposablesKt.b()
          }
        }
        `$composer`.F()
        `$composer`.L(-1040887723)
        val dismiss = onDismiss
        // The dismiss handler is remembered the same way, recreated only when onDismiss changes or
        // on first composition, and it just calls onDismiss.
        val dismissChanged = `$composer`.K(dismiss)
        var dismissAction = `$composer`.rememberedValue()
        if(dismissChanged || dismissAction === Composer.Empty) {
          dismissAction = { dismiss() }
          `$composer`.updateRememberedValue(dismissAction)
        }
        val doneBinding = dismissAction as Function0<Unit>
        `$composer`.F()
        // The done button is the column's last child, placed after every skin row.
        ButtonKt.c(doneBinding, columnScope.c(emptyModifier, Alignment.Companion.o), false, null, null, null, null, null, null, `ComposableSingletons$SettingsDialogsKt`.`lambda-12`, `$composer`, 805306368, 508)
        `$composer`.endNode()
      } else {
        ComposablesKt.b()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
