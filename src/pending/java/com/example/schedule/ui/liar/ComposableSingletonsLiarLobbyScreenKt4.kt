/*
 * Builds a lazy-list item that lays out a Column node by hand and places two texts inside it: a
 * large emoji and a two-line message. The column's measure policy, composition locals, key hash
 * and modifier are all gathered before the node sequence starts. The texts are emitted between B()
 * and q(). The whole body is skipped through D() under the same mask-17 gate as the row bodies.
 */
package com.example.schedule.ui.liar

import androidx.activity.ComposeNodeSupport
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import com.example.schedule.ui.arcade.ArcadeSpacing

/** Empty state */
internal class ComposableSingletonsLiarLobbyScreenKt4 : Function3<LazyItemScope, Composer, Int, Unit> {
  override operator fun invoke(
    `$this$item`: LazyItemScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    if ((`$changed` and 17) == 16 && `$composer`.h()) {
      `$composer`.D()
    } else {
      // This modifier never reaches the node directly; it is first passed through
      // ComposedModifierKt.d, and that result is what gets set.
      val modifier = PaddingKt.h(SizeKt.f(Modifier.Companion.c, 1.0f), 0.0f, 26.0f, 1)
      val horizontalAlignment = Alignment.CenterHorizontally
      val measurePolicy = ColumnKt.a(Arrangement.c,
          horizontalAlignment, `$composer`, 48)
      // The hash is read before B(), so the later comparison with w() uses the value from before
      // the node sequence began.
      val compositeKeyHash: Int =
          `$composer`.G()
      val currentCompositionLocal: PersistentCompositionLocalMap = `$composer`.n()
      // Turning the modifier into modifier2 needs the composer, so it happens here, ahead of the
      // node calls.
      val modifier2 = ComposedModifierKt.d(`$composer`,
          modifier)
      val constructor: Function0<ComposeUiNode> =
          ComposeUiNode.Companion.b
      if (`$composer`.i() !is Applier<*>) {
        ComposablesKt.b()
      }
      `$composer`.B()
      // The ComposeUiNode constructor is used only when e() returns true; otherwise o() is called
      // and no new node is constructed.
      if (`$composer`.e()) {
        `$composer`.C(constructor)
      } else {
        `$composer`.o()
      }
      // The measure policy, the local map and modifier2 each go through Updater.b with a matching
      // ComposeUiNode.Companion setter, so swapping a setter would store a value in the wrong
      // slot.
      Updater.b(`$composer`, measurePolicy,
          ComposeUiNode.Companion.f)
      Updater.b(`$composer`, currentCompositionLocal,
          ComposeUiNode.Companion.e)
      val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> =
          ComposeUiNode.Companion.g
      // The hash is applied when e() is true or when w() differs. For example, if G() returned 42,
      // e() is false and w() also returns 42, applyCompositeKeyHash is skipped.
      if (`$composer`.e() || `$composer`.w() != compositeKeyHash) {
        ComposeNodeSupport.applyCompositeKeyHash(compositeKeyHash, `$composer`,
            compositeKeyHash, setCompositeKeyHash)
      }
      Updater.b(`$composer`, modifier2,
          ComposeUiNode.Companion.d)
      // The 42 passed to TextUnitKt.b fills the emoji text's size slot, in the same way the enter
      // button passes 16.
      val fontSize = TextUnitKt.b(42)
      TextKt.b("🤠", null, 0L,
          fontSize, null,
          null, null, 0L, null, null, 0L, 0, false, 0,
          0, null, null, `$composer`, 3078, 0,
          131062)
      // The value returned by spacedFontSize fills the message text's size slot, next to
      // LiarLobbyScreenKt.TextColor.
      val extraSmall = ArcadeSpacing.spacedFontSize(Modifier.Companion.c, 6,
          `$composer`, 14)
      // TextAlign 3 centers the text
      TextKt.b("现在很冷清\n开一桌，等你的对家入场", null,
          LiarLobbyScreenKt.TextColor, extraSmall, null,
          null, null, 0L, null, TextAlign(3), 0L, 0, false, 0,
          0, null, null, `$composer`, 3462, 0,
          130546)
      // q() comes after both text calls, closing the sequence opened by B(), so both texts must
      // stay between these two calls.
      `$composer`.q()
    }
  }

  companion object {
    @JvmField
    val `INSTANCE` = ComposableSingletonsLiarLobbyScreenKt4()
  }
}
