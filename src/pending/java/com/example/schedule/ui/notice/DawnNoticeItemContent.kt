/*
 * Composes one notice row for a lazy list slot. invoke folds the item scope and index into the
 * changed bits and may skip its whole body. Otherwise it reads items[itemIndex] and builds three
 * nested nodes: a row, a marker column with a dot and an optional connector, and a text column
 * holding the title and a meta line. That meta line joins sourceState's current value with the
 * notice detail. The text column's modifier carries a DawnNoticeRowClick built from onItemClick
 * and the notice.
 */
package com.example.schedule.ui.notice

import androidx.activity.a_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.TextUnitKt
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

/**
 * items supplies the notice for each index, while listItems is read only for its lastIndex in the
 * connector test. So which row lacks a connector follows listItems, not items. chrome provides
 * every color drawn below.
 */
class DawnNoticeItemContent(
    val items: List<NoticeListItem>,
    val onItemClick: (NoticeListItem) -> Unit,
    val chrome: NoticeChrome,
    val listItems: List<NoticeListItem>,
    val sourceState: State<NoticeSource>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
      item: LazyItemScope,
      itemIndex: Int,
      composer: Composer,
      changed: Int
    ) {
      var changed = changed
      // Bits 0x02 and 0x04 report the item scope. When neither is set, composer.K(item) sets 4 if
      // true, otherwise 2. The index pair at 0x10/0x20 is filled the same way from
      // composer.c(itemIndex).
      if ((changed and 6) == 0) {
        changed = changed or (if (composer.K(item) == true) 4 else 2)
      }
      if ((changed and 0x30) == 0) {
        changed = changed or (if (composer.c(itemIndex) == true) 32 else 16)
      }
      // The body is skipped only when composer.h() is not false and, within mask 0x93, exactly
      // 0x92 is set: 0x02 from the scope, 0x10 from the index, and 0x80, which only the caller can
      // set. Example: 0x92 gives 0 and skips, while 0x94 gives 0x02 and composes.
      if (((changed and 0x93) xor 0x92) == 0 && composer.h() != false) {
        composer.D()
      } else {
        val nl = items[itemIndex]
        val dirty = (changed and 0x70) or (changed and 0xe)
        composer.L(-226038082)
        val companion = Modifier.Companion.c
        val rowPolicy: RowMeasurePolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer, 0)
        val rowHash = composer.G()
        val rowLocals: PersistentCompositionLocalMap = composer.n()
        val rowModifier = ComposedModifierKt.d(composer, companion)
        val constructor = ComposeUiNode.Companion.b
        // Every node below repeats this sequence. If composer.i() is not an Applier,
        // ComposablesKt.b() runs and a NullPointerException is thrown. Next, composer.e() chooses
        // between composer.C(constructor) and composer.o(). Then the policy, locals, hash and
        // modifier setters run, with the hash setter gated on composer.e() or on composer.w()
        // differing from the composer.G() value.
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
        Updater.b(composer, rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.e
        Updater.b(composer, rowLocals, setLocals)
        val setHash = ComposeUiNode.Companion.g
        if (composer.e() || composer.w() != rowHash) {
          a_2.x(rowHash, composer, rowHash, setHash)
        }
        val setModifier = ComposeUiNode.Companion.d
        Updater.b(composer, rowModifier, setModifier)
        val rowScope = RowScopeInstance.a

        // Marker column: a bordered dot, followed by a connector line unless this is the last item
        val centerHorizontally: BiasAlignment.Horizontal = Alignment.Companion.n
        val markerModifier = SizeKt.u(companion, 14f)
        val columnArrangement = Arrangement.c
        val markerPolicy: ColumnMeasurePolicy = ColumnKt.a(columnArrangement, centerHorizontally, composer, 48)
        val markerHash = composer.G()
        val markerLocals: PersistentCompositionLocalMap = composer.n()
        val markerNodeModifier = ComposedModifierKt.d(composer, markerModifier)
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
        Updater.b(composer, markerPolicy, setMeasurePolicy)
        Updater.b(composer, markerLocals, setLocals)
        if (composer.e() || composer.w() != markerHash) {
          a_2.x(markerHash, composer, markerHash, setHash)
        }
        Updater.b(composer, markerNodeModifier, setModifier)
        val dotModifier = SizeKt.q(PaddingKt.j(companion, 0.0f, 7f, 0.0f, 0.0f, 13), 8f)
        val dotShape: RoundedCornerShape = RoundedCornerShapeKt.a
        val clippedDot = ClipKt.a(dotModifier, dotShape)
        val chrome = chrome
        val dotColor = chrome.markerColor
        val rectangle: Shape = RectangleShapeKt.a
        val filledDot = BackgroundKt.b(clippedDot, dotColor, rectangle)
        // lineWidth (2f) feeds both the dot's border and the connector's modifier, so changing it
        // changes both.
        val lineWidth = 2f
        BoxKt.a(BorderKt.a(lineWidth, chrome.markerBorderColor, filledDot, dotShape), composer, 0)
        composer.L(-2136549048)
        // Example: with five listItems, lastIndex is 4, so indices 0 to 3 get a connector and
        // index 4 does not. An empty listItems has lastIndex -1, so no row gets one.
        if (itemIndex < listItems.lastIndex) {
          BoxKt.a(BackgroundKt.b(SizeKt.h(SizeKt.u(companion, lineWidth), 58f), chrome.dividerColor, rectangle), composer, 0)
        }
        composer.F()
        composer.q()

        var itemChanged = true
        val contentModifier = rowScope.a(companion, 1.0f, true)
        composer.L(-1061113277)
        val clickChanged = composer.K(onItemClick)
        // dirty keeps only bits below 0x80, so dirty and 0x380 is always 0, its xor with 0x180 is
        // 384, and dirty and 0x180 is 0. The test therefore reduces to itemChanged =
        // composer.K(nl).
        if ((((dirty and 0x380) xor 0x180) <= 256 || !composer.K(nl)) && (dirty and 0x180) != 256) {
          itemChanged = false
        }
        val invalid = clickChanged or itemChanged
        var rememberedValue = composer.w()
        // A new DawnNoticeRowClick is built and passed to composer.p when composer.K(onItemClick)
        // or itemChanged is true, or when composer.w() returned Composer.Companion.a. Otherwise
        // the value from composer.w() is reused as onClick.
        if (invalid || rememberedValue == Composer.Companion.a) {
          rememberedValue = DawnNoticeRowClick(onItemClick, nl)
          composer.p(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedValue as Function0<Unit>
        composer.F()
        val textModifier = PaddingKt.j(ClickableKt.c(contentModifier, false, null, onClick, 7), 10f, 0.0f, 0.0f, 13f, 6)
        val textPolicy: ColumnMeasurePolicy = ColumnKt.a(columnArrangement, Alignment.Companion.m, composer, 0)
        val textHash = composer.G()
        val textLocals: PersistentCompositionLocalMap = composer.n()
        val textNodeModifier = ComposedModifierKt.d(composer, textModifier)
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
        Updater.b(composer, textPolicy, setMeasurePolicy)
        Updater.b(composer, textLocals, setLocals)
        if (composer.e() || composer.w() != textHash) {
          a_2.x(textHash, composer, textHash, setHash)
        }
        Updater.b(composer, textNodeModifier, setModifier)
        val title = nl.title
        val titleFamily: GenericFontFamily = FontFamily.B
        val titleSize = TextUnitKt.a(14.5)
        val weight: FontWeight = FontWeight.X
        val titleLineHeight = TextUnitKt.b(21)
        TextKt.b(title, null, chrome.textColor, titleSize, null, weight, titleFamily, 0L, null, null, titleLineHeight, 2, false, 2, 0, null, null,
          composer, 199680, 3126, 119698)
        // sourceState.value is read on each pass rather than kept in a field, so the meta text
        // always uses the source current at that pass. It joins the source, a separator, nl.detail
        // and the external suffix through a_2.q.
        val source: NoticeSource = sourceState.value
        // The suffix is added only for notices with isExternal set; other rows end with the
        // detail.
        val external = if (nl.isExternal) " \u00b7 \u5916\u94fe" else ""
        val meta = a_2.q(StringBuilder().append(source).append(" \u00b7 "), nl.detail, external)
        val metaSize = TextUnitKt.a(10.5)
        val metaSpacing = TextUnitKt.a(0.5)
        val metaColor = chrome.mutedTextColor
        TextKt.b(meta, PaddingKt.j(companion, 0.0f, 4f, 0.0f, 0.0f, 13), metaColor, metaSize, null, null, null, metaSpacing, null, null, 0L, 0,
          false, 0, 0, null, null, composer, 12586032, 0, 130928)
        // These two composer.q() calls match the composer.B() of the text column and of the row,
        // and composer.F() matches composer.L(-226038082).
        composer.q()
        composer.q()
        composer.F()
      }
    }
  }
