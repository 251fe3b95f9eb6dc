/*
 * Composes one notice entry for a lazy list slot as a clickable column followed by a divider.
 * After folding the changed bits and passing the skip test, it reads items[itemIndex] and keeps a
 * GazetteNoticeClick for the column's modifier. The column holds a row (an accent bar on index 0,
 * then the title), an optional summary, and a meta line built from the detail and an external
 * suffix. Unlike DawnNoticeItemContent, the meta line has no source prefix, and every entry gets
 * the divider.
 */
package com.example.schedule.ui.notice

import androidx.activity.a_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import com.example.schedule.data.notice.NoticeListItem
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

class GazetteNoticeItemContent(
    val items: List<NoticeListItem>,
    val onItemClick: (NoticeListItem) -> Unit,
    val chrome: NoticeChrome,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
      item: LazyItemScope,
      itemIndex: Int,
      composer: Composer,
      changed: Int
    ) {
      var changed = changed
      // As in DawnNoticeItemContent, the scope bits (2 or 4) and the index bits (16 or 32) are
      // filled from composer.K and composer.c only when the caller left them unset.
      if ((changed and 6) == 0) {
        changed = changed or (if (composer.K(item) == true) 4 else 2)
      }
      if ((changed and 0x30) == 0) {
        changed = changed or (if (composer.c(itemIndex) == true) 32 else 16)
      }
      // The body is skipped only when 0x80, 0x10 and 0x02 are set with 0x01 clear and composer.h()
      // is not false. For example, changed 0x92 skips, while 0x93 composes.
      if (((changed and 0x93) xor 0x92) == 0 && composer.h() != false) {
        composer.D()
      } else {
        val nl = items[itemIndex]
        val dirty = (changed and 0x70) or (changed and 0xe)
        composer.L(-58906241)
        val companion = Modifier.Companion.c
        val fillWidth = SizeKt.f(companion, 1.0f)
        composer.L(1522122061)
        val changedInstance = composer.K(onItemClick)
        // dirty holds no bits at or above 0x80. So the first clause becomes 384 > 256 &&
        // composer.K(nl), and the second compares 0 with 256. invalid is therefore composer.K(nl)
        // or changedInstance.
        val invalid = ((((dirty and 0x380) xor 0x180) > 256 && composer.K(nl)) || (dirty and 0x180) == 256) or changedInstance
        var rememberedValue = composer.w()
        // A fresh GazetteNoticeClick goes to composer.p when invalid is true or composer.w()
        // returned Composer.Companion.a. Otherwise the previous instance from composer.w() becomes
        // onClick.
        if (invalid || rememberedValue == Composer.Companion.a) {
          rememberedValue = GazetteNoticeClick(
            onItemClick,
            nl
          )
          composer.p(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedValue as Function0<Unit>
        composer.F()
        val clickModifier = PaddingKt.j(ClickableKt.c(fillWidth, false, null, onClick, 7), 0.0f, 13f, 0.0f, 12f, 5)
        val columnPolicy: ColumnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
        val columnHash = composer.G()
        val columnLocals: PersistentCompositionLocalMap = composer.n()
        val columnModifier = ComposedModifierKt.d(composer, clickModifier)
        val constructor = ComposeUiNode.Companion.b
        // The column and the inner row each run this node sequence, with the hash setter gated on
        // composer.e() or on a changed composer.w().
        if (composer.i() !is Applier<*>) {
          ComposablesKt.b()
          throw NullPointerException()
        }
        composer.B()
        if (composer.e()) {
          composer.C(constructor)
        } else {
          composer.o()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.b(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.e
        Updater.b(composer, columnLocals, setLocals)
        val setHash = ComposeUiNode.Companion.g
        if (composer.e() || composer.w() != columnHash) {
          a_2.x(columnHash, composer, columnHash, setHash)
        }
        val setModifier = ComposeUiNode.Companion.d
        Updater.b(composer, columnModifier, setModifier)
        val centerVertically: BiasAlignment.Vertical = Alignment.Companion.j
        val rowPolicy: RowMeasurePolicy = RowKt.a(Arrangement.a, centerVertically, composer, 48)
        val rowHash = composer.G()
        val rowLocals: PersistentCompositionLocalMap = composer.n()
        val rowModifier = ComposedModifierKt.d(composer, companion)
        if (composer.i() !is Applier<*>) {
          ComposablesKt.b()
          throw NullPointerException()
        }
        composer.B()
        if (composer.e()) {
          composer.C(constructor)
        } else {
          composer.o()
        }
        Updater.b(composer, rowPolicy, setMeasurePolicy)
        Updater.b(composer, rowLocals, setLocals)
        if (composer.e() || composer.w() != rowHash) {
          a_2.x(rowHash, composer, rowHash, setHash)
        }
        Updater.b(composer, rowModifier, setModifier)
        val rowScope = RowScopeInstance.a
        composer.L(1129110868)
        val rectangle: Shape = RectangleShapeKt.a
        val chrome = chrome
        // Accent bar in front of the first item's title
        if (itemIndex == 0) {
          BoxKt.a(BackgroundKt.b(SizeKt.r(PaddingKt.j(companion, 0.0f, 6f, 8f, 0.0f, 9), 5f, 15f), chrome.accentColor, rectangle), composer, 0)
        }
        composer.F()
        val title = nl.title
        val titleFamily: GenericFontFamily = FontFamily.B
        val titleSize = TextUnitKt.b(16)
        val weight: FontWeight = FontWeight.X
        val titleLineHeight = TextUnitKt.b(23)
        val titleColor = chrome.textColor
        TextKt.b(title, rowScope.a(companion, 1.0f, true), titleColor, titleSize, null, weight, titleFamily, 0L, null, null, titleLineHeight, 2, false, 2, 0, null,
          null, composer, 199680, 3126, 119696)
        composer.q()
        composer.L(2076517772)
        // Both the 5f spacer and the summary text are skipped when nl.summary is null, so such
        // entries go straight to the spacer before the meta line.
        if (nl.summary != null) {
          SpacerKt.a(SizeKt.h(companion, 5f), composer)
          val summary = nl.summary
          val summarySize = TextUnitKt.b(12)
          val summaryLineHeight = TextUnitKt.b(18)
          TextKt.b(summary, null, chrome.mutedTextColor, summarySize, null, null, null, 0L, null, null, summaryLineHeight, 2, false, 2, 0, null, null,
            composer, 3072, 3126, 119794)
        }
        composer.F()
        SpacerKt.a(SizeKt.h(companion, 5f), composer)
        // The suffix is non-empty only for external notices.
        val external = if (nl.isExternal) " \u00b7 \u5916\u94fe" else ""
        // The meta text starts from an empty StringBuilder, so it holds only nl.detail and the
        // suffix.
        val meta = a_2.q(StringBuilder(), nl.detail, external)
        val metaFamily: GenericFontFamily = FontFamily.C
        val metaSize = TextUnitKt.a(10.5)
        val metaColor = chrome.mutedTextColor
        TextKt.b(meta, SizeKt.f(companion, 1.0f), metaColor, metaSize, null, null, metaFamily, 0L, null, TextAlign(6), 0L, 0, false, 0, 0,
          null, null, composer, 3120, 0, 130480)
        // This call matches the column's composer.B(). The row's was matched earlier, so the
        // divider below is placed after the column, not inside it.
        composer.q()
        // The divider is drawn for every index, including the last, in chrome.dividerColor.
        BoxKt.a(BackgroundKt.b(SizeKt.h(SizeKt.f(companion, 1.0f), 1f), chrome.dividerColor, rectangle), composer, 0)
        // This call matches composer.L(-58906241) at the top of the body.
        composer.F()
      }
    }
  }
