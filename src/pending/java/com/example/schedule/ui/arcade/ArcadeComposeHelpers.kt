/*
 * Gathers helpers that each wrap one or two calls into Compose, Glance, JSON, font, QName or CPU
 * types. Most build a value from their arguments, pass it or the composer to a library call, and
 * return a value. The remember-style helpers build a settings or week action and pass it to
 * composer.p. No state is kept between calls, so each result depends only on the arguments.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.TextUnitKt
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CornerRadiusKt
import androidx.glance.layout.SizeModifiersKt
import androidx.glance.unit.ColorProvider

import com.example.schedule.ui.arcade.games.roundToHalf
import com.example.schedule.ui.settings.SettingsViewModel
import com.example.schedule.ui.settings.HapticClickAction
import com.example.schedule.ui.settings.SettingsLabelFormatter
import com.example.schedule.ui.settings.SettingsChangeHandler
import com.example.schedule.ui.settings.DismissDialogAction
import com.example.schedule.ui.settings.ViewModelIndexSelector
import com.example.schedule.ui.settings.SettingsPreferenceSetter
import com.example.schedule.ui.week.WeekScheduleViewModel
import com.example.schedule.ui.week.ViewModelModeAction
import com.example.schedule.ui.week.WeekToggleAction
import com.example.schedule.ui.week.HapticActionHandler
import com.example.schedule.widget.widgetDp

import core.cpu.CPU_6502
import core.cpu.CpuPairA
import core.cpu.CpuPairB
import core.cpu.CpuPairC

import java.time.LocalDate
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects

import javax.xml.namespace.QName

import kotlin.jvm.internal.FunctionImpl

import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import org.apache.poi.common.usermodel.fonts.FontHeader
import org.apache.poi.common.usermodel.fonts.a_2
import org.json.JSONException
import org.json.JSONObject

// Shared helpers for composer, modifier, widget and state calls.
object ArcadeComposeHelpers {
  /**
   * Uses the Builder with no settings changed, so every call returns a new, empty stream.
   */
  fun newByteArrayStream(): UnsynchronizedByteArrayOutputStream =
    UnsynchronizedByteArrayOutputStream.Builder().get()

  /**
   * Stores entry in list under entryName, replacing any earlier entry with that name, then returns
   * a new a_2 built from fontStyle and fontFamily; the returned object is not the stored one.
   */
  fun putFontEntry(
    list: LinkedHashMap<String, a_2>,
    entryName: String,
    entry: a_2,
    fontStyle: FontHeader,
    fontFamily: Int,
  ): a_2 {
    list[entryName] = entry
    return a_2(fontStyle, fontFamily)
  }

  /**
   * The value goes through roundToHalf first, so 2.3f is written as 2.5; the JSONObject returned
   * is the same one passed in, since put returns it.
   */
  @Throws(JSONException::class)
  fun putScaledFloat(value: Float, json: JSONObject, key: String): JSONObject =
    json.put(key, roundToHalf(value))

  fun newQNamePair(firstNamespace: String, firstLocalPart: String, secondNamespace: String, secondLocalPart: String) {
    QName(firstNamespace, firstLocalPart)
    QName(secondNamespace, secondLocalPart)
  }

  /**
   * Computes (hashCode + factor) * hash, e.g. hashCode 5, factor 3, hash 31 gives 248; Int
   * overflow wraps without error.
   */
  fun combineColorHash(colorProvider: ColorProvider, factor: Int, hash: Int): Int = ((colorProvider.hashCode() + factor) * hash)

  /**
   * Same mixing as combineColorHash; equal dates give equal results for the same factor and hash.
   */
  fun combineDateHash(date: LocalDate, factor: Int, hash: Int): Int = ((date.hashCode() + factor) * hash)

  /**
   * Passes modifier and height through SizeKt.h and hands the result with composer to SpacerKt.a;
   * the returned Long comes only from TextUnitKt.b(max), not from the spacer inputs.
   */
  fun spacerSp(modifier: Modifier.Companion, height: Float, composer: Composer, max: Int): Long {
    SpacerKt.a(SizeKt.h(modifier, height), composer)
    return TextUnitKt.b(max)
  }

  /**
   * The clip modifier is built before composer.L(maxHeight) runs, and that same modifier is
   * returned.
   */
  fun roundedClip(cornerRadius: Float, modifier: Modifier.Companion, composer: Composer, maxHeight: Int): Modifier {
    val clip = ClipKt.a(modifier, RoundedCornerShapeKt.b(cornerRadius))
    composer.L(maxHeight)
    return clip
  }

  /**
   * Same steps as roundedClip for callers holding a ComposerImpl.
   */
  fun roundedClipWithImpl(cornerRadius: Float, modifier: Modifier.Companion, composer: ComposerImpl, maxHeight: Int): Modifier {
    val clip = ClipKt.a(modifier, RoundedCornerShapeKt.b(cornerRadius))
    composer.L(maxHeight)
    return clip
  }

  /**
   * Calls ImageVector.Builder.c with builder, addPathNodes and solidColor, then returns a new
   * SolidColor built from fillAlpha as a color value, not the solidColor passed in.
   */
  fun buildSolidColorPath(builder: ImageVector.Builder, addPathNodes: ArrayList<Any>, solidColor: SolidColor, fillAlpha: Long): SolidColor {
    ImageVector.Builder.c(builder, addPathNodes, solidColor)
    return SolidColor(fillAlpha)
  }

  /**
   * Both dimensions go into one widgetDp call, whose result is applied to modifier through
   * SizeModifiersKt.c.
   */
  fun widgetSizeModifier(width: Float, height: Float, modifier: GlanceModifier.Companion): GlanceModifier =
    SizeModifiersKt.c(modifier, widgetDp(width, height))

  /**
   * Same shape as widgetSizeModifier, with the widgetDp result going to CornerRadiusKt.a.
   */
  fun widgetCornerRadius(horizontalRadius: Float, verticalRadius: Float, modifier: GlanceModifier): GlanceModifier {
    val dpSize = widgetDp(horizontalRadius, verticalRadius)
    return CornerRadiusKt.a(modifier, dpSize)
  }

  /**
   * Each remember helper below builds its action from the arguments, passes it to composer.p and
   * returns that same instance, so the caller and the composer share one object; every call builds
   * a new one.
   */
  fun rememberSettingsClickAction(action: Function0<*>, bit: Int, composer: Composer): HapticClickAction {
    val hapticClickAction = HapticClickAction(action, bit)
    composer.p(hapticClickAction)
    return hapticClickAction
  }

  fun rememberSettingsIndex(index: Int, composer: ComposerImpl): SettingsLabelFormatter {
    val settingsLabelFormatter = SettingsLabelFormatter(index)
    composer.p(settingsLabelFormatter)
    return settingsLabelFormatter
  }

  fun rememberSettingsToggle(viewModel: SettingsViewModel, state: MutableState<Boolean>, remembered: Int, composer: ComposerImpl): SettingsChangeHandler {
    val settingsChangeHandler = SettingsChangeHandler(viewModel, state, remembered)
    composer.p(settingsChangeHandler)
    return settingsChangeHandler
  }

  fun rememberSettingsText(index: Int, stateFlowRemembered: MutableState<String>, composer: ComposerImpl): DismissDialogAction {
    val dismissDialogAction = DismissDialogAction(index, stateFlowRemembered)
    composer.p(dismissDialogAction)
    return dismissDialogAction
  }

  fun rememberSettingsAction(viewModel: SettingsViewModel, key: Int, composer: Composer): ViewModelIndexSelector {
    val viewModelIndexSelector = ViewModelIndexSelector(viewModel, key)
    composer.p(viewModelIndexSelector)
    return viewModelIndexSelector
  }

  fun rememberSettingsClose(viewModel: SettingsViewModel, key: Int, composer: Composer): SettingsPreferenceSetter {
    val settingsPreferenceSetter = SettingsPreferenceSetter(viewModel, key)
    composer.p(settingsPreferenceSetter)
    return settingsPreferenceSetter
  }

  fun rememberWeekDay(viewModel: WeekScheduleViewModel, id: Int, composer: ComposerImpl): ViewModelModeAction {
    val viewModelModeAction = ViewModelModeAction(viewModel, id)
    composer.p(viewModelModeAction)
    return viewModelModeAction
  }

  fun rememberWeekClick(action: Function0<*>, key: Int, composer: ComposerImpl): HapticActionHandler {
    val hapticActionHandler = HapticActionHandler(action, key)
    composer.p(hapticActionHandler)
    return hapticActionHandler
  }

  fun rememberWeekSelect(index: Int, state: MutableState<Boolean>, composer: ComposerImpl): WeekToggleAction {
    val weekToggleAction = WeekToggleAction(index, state)
    composer.p(weekToggleAction)
    return weekToggleAction
  }

  /**
   * Objects.requireNonNull throws NullPointerException when a Java caller passes a null cpu; cpu
   * is used for nothing else, and the pair is built only from next and nextPc.
   */
  fun newCpuPairA(cpu: CPU_6502, next: CPU_6502, nextPc: Int): CpuPairA {
    Objects.requireNonNull(cpu)
    return CpuPairA(next, nextPc)
  }

  fun newCpuPairB(cpu: CPU_6502, next: CPU_6502, nextPc: Int): CpuPairB {
    Objects.requireNonNull(cpu)
    return CpuPairB(next, nextPc)
  }

  fun newCpuPairC(cpu: CPU_6502, next: CPU_6502, nextPc: Int): CpuPairC {
    Objects.requireNonNull(cpu)
    return CpuPairC(next, nextPc)
  }

  /**
   * composer.W(affected) runs before composer.L(lineNumber), and state.value is read only after
   * both, so the result reflects both calls; it may be null.
   */
  fun readStateAfterUpdate(
    composer: ComposerImpl,
    affected: Boolean,
    lineNumber: Int,
    state: MutableState<*>,
  ): Any? {
    composer.W(affected)
    composer.L(lineNumber)
    return state.value
  }

  /**
   * Same spacer steps as spacerSp, then returns state.value read after them, which may be null.
   */
  fun readStateValue(
    modifier: Modifier.Companion,
    height: Float,
    composer: Composer,
    state: State<*>,
  ): Any? {
    SpacerKt.a(SizeKt.h(modifier, height), composer)
    return state.value
  }

  /**
   * prefix becomes a String first, so every + concatenates, e.g. 3, "x", 7, "r" gives "3x7r".
   */
  fun concatFields(prefix: Int, middle: String, seedHash: Int, rowCount: String): String = prefix.toString() + middle + seedHash + rowCount

  /**
   * Calls functionImpl.b(j), then returns a new message-less UnsupportedOperationException without
   * throwing it; the caller must throw the result.
   */
  fun unsupportedCall(functionImpl: FunctionImpl, j: Int): UnsupportedOperationException {
    functionImpl.b(j)
    return UnsupportedOperationException()
  }

  /**
   * Makes two Updater.b calls in order, composer with slotId and then widgetId with function2,
   * each paired with a ComposeUiNode.Companion value; the returned function comes from
   * ComposeUiNode.Companion.b and does not depend on the arguments.
   */
  fun columnUpdater(composer: Composer, slotId: ColumnMeasurePolicy, widgetId: Composer, function2: PersistentCompositionLocalMap): Function2<*, *, *> {
    Updater.b(composer, slotId, ComposeUiNode.Companion.c())
    Updater.b(widgetId, function2, ComposeUiNode.Companion.e())
    return ComposeUiNode.Companion.b()
  }

  /**
   * Same steps as columnUpdater, with a RowMeasurePolicy in place of the column policy.
   */
  fun rowUpdater(composer: Composer, builder: RowMeasurePolicy, widget: Composer, map: PersistentCompositionLocalMap): Function2<*, *, *> {
    Updater.b(composer, builder, ComposeUiNode.Companion.c())
    Updater.b(widget, map, ComposeUiNode.Companion.e())
    return ComposeUiNode.Companion.b()
  }
}
