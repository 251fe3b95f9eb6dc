/*
 * Builds the body of a word-detail dialog as a composable lambda inside a single outer column. The
 * column holds a header row with the word, its phonetic and two round icon buttons, then a row
 * with the favorite and mastered chips, then a note section, then the word card. The note section
 * is either an inline editor or a tappable preview. All inputs come through the constructor, and
 * the only state read during composition is the two MutableState holders. noteVisible picks the
 * note branch and noteText feeds the editor. Every layout node is opened, configured and closed in
 * strict nesting order, and click callbacks are cached in remembered slots so recomposition reuses
 * them.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material.icons.automirrored.rounded.VolumeUpKt
import androidx.compose.material.icons.rounded.CloseKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

import com.example.schedule.data.tw.TwWord

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Implements Function2<Composer, Int, Unit>, the shape of composable content, so it can be handed
 * to any API that expects such a lambda. noteValue is the text shown in the read-only preview,
 * while noteText is the separate editable draft bound to the text field. The three action
 * callbacks onSave, onAction and onPronounce are only passed on or wrapped; none is called during
 * composition.
 */
internal class WordDetailDialogContent(val onPronounce: Function0<Unit>, val onClose: Function0<Unit>, val word: TwWord, val isFavorite: Boolean, val onToggleFavorite: Function0<Unit>, val isMastered: Boolean, val onToggleMastered: Function0<Unit>, val noteVisible: MutableState<Boolean>, val noteText: MutableState<String>, val onSave: Function1<String, Unit>, val noteValue: String, val showFull: Boolean, val onAction: Function1<String, Unit>) : Function2<Composer, Int, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, changed: Int) {
		// The low two bits of changed equal to 2 mean the caller reported nothing changed. When
		// the composer also allows skipping, the whole body is skipped and the previous UI stays.
		// Otherwise every node below is emitted again.
		if ((changed and 3) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		val dialogModifier = ClipKt.a(SizeKt.j(SizeKt.f(Modifier, 1f), 0f, 600f, 1), RoundedCornerShapeKt.b(24f))
		val backgroundModifier = BackgroundKt.b(dialogModifier, TwColors.cardBackground(composer), RectangleShapeKt.a)
		// showFull and onAction are read once here but used only by the word card at the very end.
		// They are captured before any node is opened.
		val showFullCard = this.showFull
		val onCardAction = this.onAction
		val verticalArrangement = Arrangement.c
		val horizontalAlignment = Alignment.Companion.m
		// These same arrangement and alignment values also build the title column and the card
		// column policies. Changing them here changes all three columns.
		val columnPolicy: MeasurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 0)
		// The compound key hash and composition locals are read before the node is opened, so they
		// describe this position in the tree. Every node below repeats this read-then-open order.
		val keyHash = composer.compoundKeyHash
		val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val columnModifier = ComposedModifierKt.d(composer, backgroundModifier)
		val constructor = ComposeUiNode.Constructor
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		// Each layout node follows the same steps: open a reusable node, create it on first
		// insertion or reuse the existing one, set its measure policy, locals, key hash and
		// modifier, and later close it with endNode. The opens and endNode calls must stay paired
		// in nesting order, or later nodes attach to the wrong parent.
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
		val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
		// The key hash is written only when the node is new or when the remembered value differs.
		// An unchanged node skips the write.
		if (composer.inserting || composer.rememberedValue() != keyHash) {
			androidx.activity.a_2.x(keyHash, composer, keyHash, setCompositeKeyHash)
		}
		Updater.b(composer, columnModifier, ComposeUiNode.SetModifier)
		// The outer column scope is kept so the scrollable card at the bottom can be sized
		// relative to the rows above it.
		val columnScope = ColumnScopeInstance.a

		// Header row: word and phonetic, then the pronounce and close buttons
		val headerModifier = PaddingKt.i(SizeKt.f(Modifier, 1f), 20f, 16f, 12f, 6f)
		val centerVertically = Alignment.Companion.k
		val startArrangement = Arrangement.a
		// The header row reuses the vertical-center alignment and start arrangement later for the
		// note editor row. The preview row reuses only the start arrangement.
		val headerPolicy: MeasurePolicy = RowKt.a(startArrangement, centerVertically, composer, 48)
		val keyHash2 = composer.compoundKeyHash
		val localMap2: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val headerRowModifier = ComposedModifierKt.d(composer, headerModifier)
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, headerPolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap2, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != keyHash2) {
			androidx.activity.a_2.x(keyHash2, composer, keyHash2, setCompositeKeyHash)
		}
		Updater.b(composer, headerRowModifier, ComposeUiNode.SetModifier)
		val rowScope = RowScopeInstance.a
		val titleModifier = rowScope.a(Modifier, 1f, true)
		val titlePolicy: MeasurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 0)
		val keyHash3 = composer.compoundKeyHash
		val localMap3: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val titleColumnModifier = ComposedModifierKt.d(composer, titleModifier)
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, titlePolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap3, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != keyHash3) {
			androidx.activity.a_2.x(keyHash3, composer, keyHash3, setCompositeKeyHash)
		}
		Updater.b(composer, titleColumnModifier, ComposeUiNode.SetModifier)
		val twWord = this.word
		TextKt.b(twWord.text, null, TwColors.textPrimary(composer), TextUnitKt.b(26), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
		TextKt.b(androidx.activity.a_2.q(StringBuilder("/ "), twWord.phonetic, " /"), null, TwColors.textSecondary(composer), TextUnitKt.b(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
		// Closes the title column only. The header row stays open so the pronounce box, spacer and
		// close box become its children.
		composer.endNode()
		val pronounceBackground = BackgroundKt.b(ClipKt.a(SizeKt.q(Modifier, 34f), RoundedCornerShapeKt.a), TwColors.secondaryBackground(composer), RectangleShapeKt.a)
		// The remembered click sits inside its own replace group so its slot keeps a stable
		// position. It stays stable whatever other groups are added around it.
		composer.startReplaceGroup(2081753268)
		val pronounceAction = this.onPronounce
		val pronounceChanged = composer.changed(pronounceAction)
		var pronounceClick = composer.rememberedValue()
		// composer.changed compares onPronounce with the value stored last time. The wrapper is
		// rebuilt only when that callback changes or the slot is still empty. Otherwise the same
		// instance is reused, so the clickable does not receive a new lambda on every
		// recomposition.
		if (pronounceChanged || pronounceClick === Composer.Empty) {
			// CampusImageCallback is built with 0, 1, 2 and 3 for the pronounce, close, favorite
			// and mastered clicks. Each is cached in its own replace group so their remembered
			// slots never mix.
			pronounceClick = CampusImageCallback(pronounceAction, 0)
			composer.updateRememberedValue(pronounceClick)
		}
		composer.endReplaceGroup()
		val pronounceModifier = ClickableKt.c(pronounceBackground, false, null, pronounceClick as Function0<Unit>, 7)
		val pronouncePolicy: MeasurePolicy = BoxKt.e(Alignment.Companion.e, false)
		val keyHash4 = composer.compoundKeyHash
		val localMap4: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val pronounceBoxModifier = ComposedModifierKt.d(composer, pronounceModifier)
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, pronouncePolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap4, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != keyHash4) {
			androidx.activity.a_2.x(keyHash4, composer, keyHash4, setCompositeKeyHash)
		}
		Updater.b(composer, pronounceBoxModifier, ComposeUiNode.SetModifier)
		IconKt.b(VolumeUpKt.a(), "发音", SizeKt.q(Modifier, 18f), TwColors.accent, composer, 3504, 0)
		// Closes the pronounce box. The spacer and close box that follow are still children of the
		// header row.
		composer.endNode()
		SpacerKt.a(SizeKt.u(Modifier, 6f), composer)
		val closeBackground = BackgroundKt.b(ClipKt.a(SizeKt.q(Modifier, 34f), RoundedCornerShapeKt.a), TwColors.secondaryBackground(composer), RectangleShapeKt.a)
		composer.startReplaceGroup(2081770519)
		val closeAction = this.onClose
		val closeChanged = composer.changed(closeAction)
		var closeClick = composer.rememberedValue()
		if (closeChanged || closeClick === Composer.Empty) {
			closeClick = CampusImageCallback(closeAction, 1)
			composer.updateRememberedValue(closeClick)
		}
		composer.endReplaceGroup()
		val closeModifier = ClickableKt.c(closeBackground, false, null, closeClick as Function0<Unit>, 7)
		val closePolicy: MeasurePolicy = BoxKt.e(Alignment.Companion.e, false)
		val keyHash5 = composer.compoundKeyHash
		val localMap5: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val closeBoxModifier = ComposedModifierKt.d(composer, closeModifier)
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, closePolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap5, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != keyHash5) {
			androidx.activity.a_2.x(keyHash5, composer, keyHash5, setCompositeKeyHash)
		}
		Updater.b(composer, closeBoxModifier, ComposeUiNode.SetModifier)
		IconKt.b(CloseKt.a(), "关闭", SizeKt.q(Modifier, 18f), TwColors.textSecondary(composer), composer, 432, 0)
		composer.endNode()
		// The first endNode closes the close box and the second closes the header row. The chip
		// row below then becomes a child of the outer column.
		composer.endNode()

		// Favorite and mastered chips
		val chipRowModifier = PaddingKt.g(Modifier, 16f, 4f)
		val chipArrangement = Arrangement.j(8f)
		val topAlignment = Alignment.Companion.j
		val chipRowPolicy: MeasurePolicy = RowKt.a(chipArrangement, topAlignment, composer, 6)
		val keyHash6 = composer.compoundKeyHash
		val localMap6: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val chipRowNodeModifier = ComposedModifierKt.d(composer, chipRowModifier)
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, chipRowPolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap6, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != keyHash6) {
			androidx.activity.a_2.x(keyHash6, composer, keyHash6, setCompositeKeyHash)
		}
		Updater.b(composer, chipRowNodeModifier, ComposeUiNode.SetModifier)
		val isFavorite = this.isFavorite
		// The label follows the flag. For example, isFavorite true gives "已收藏" and false gives
		// "收藏". TwChip also receives the same flag as its second argument.
		val favoriteLabel = if (isFavorite) "已收藏" else "收藏"
		composer.startReplaceGroup(2081786791)
		val favoriteAction = this.onToggleFavorite
		val favoriteChanged = composer.changed(favoriteAction)
		var favoriteClick = composer.rememberedValue()
		if (favoriteChanged || favoriteClick === Composer.Empty) {
			favoriteClick = CampusImageCallback(favoriteAction, 2)
			composer.updateRememberedValue(favoriteClick)
		}
		composer.endReplaceGroup()
		TwChip(favoriteLabel, isFavorite, favoriteClick as Function0<Unit>, composer, 0)
		val isMastered = this.isMastered
		// Same pattern as the favorite chip: isMastered true gives "已掌握" and false gives "标记掌握".
		val masteredLabel = if (isMastered) "已掌握" else "标记掌握"
		composer.startReplaceGroup(2081789447)
		val masteredAction = this.onToggleMastered
		val masteredChanged = composer.changed(masteredAction)
		var masteredClick = composer.rememberedValue()
		if (masteredChanged || masteredClick === Composer.Empty) {
			masteredClick = CampusImageCallback(masteredAction, 3)
			composer.updateRememberedValue(masteredClick)
		}
		composer.endReplaceGroup()
		TwChip(masteredLabel, isMastered, masteredClick as Function0<Unit>, composer, 0)
		// Closes the chip row after both chips, so the note section is a direct child of the outer
		// column.
		composer.endNode()

		// Note: an editor with a save chip while editing, otherwise a tappable preview
		val noteVisible = this.noteVisible
		// The branch is chosen by isNoteEditing reading noteVisible. Each branch opens a replace
		// group with a different key, so switching between editor and preview replaces the subtree
		// instead of reusing its nodes.
		if (isNoteEditing(noteVisible)) {
			composer.startReplaceGroup(-1979712785)
			val editorRowModifier = PaddingKt.g(SizeKt.f(Modifier, 1f), 16f, 6f)
			val editorRowPolicy: MeasurePolicy = RowKt.a(startArrangement, centerVertically, composer, 48)
			val keyHash7 = composer.compoundKeyHash
			val localMap7: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
			val editorRowNodeModifier = ComposedModifierKt.d(composer, editorRowModifier)
			if (composer.applier !is Applier<*>) {
				ComposablesKt.b()
			}
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(constructor)
			} else {
				composer.useNode()
			}
			Updater.b(composer, editorRowPolicy, ComposeUiNode.SetMeasurePolicy)
			Updater.b(composer, localMap7, ComposeUiNode.SetResolvedCompositionLocals)
			if (composer.inserting || composer.rememberedValue() != keyHash7) {
				androidx.activity.a_2.x(keyHash7, composer, keyHash7, setCompositeKeyHash)
			}
			Updater.b(composer, editorRowNodeModifier, ComposeUiNode.SetModifier)
			val noteText = this.noteText
			// Reading noteText.value during composition subscribes this content to the draft.
			// Every edit written back into noteText triggers a recomposition that shows the new
			// text.
			val noteInput = noteText.value
			val noteStyle = TextStyle(TwColors.textPrimary(composer), TextUnitKt.a(12.5), null, null, null, 0L, 0, 0L, 16777212)
			val cursorBrush = SolidColor(TwColors.accent)
			val fieldModifier = PaddingKt.g(BackgroundKt.b(ClipKt.a(rowScope.a(Modifier, 1f, true), RoundedCornerShapeKt.b(10f)), TwColors.secondaryBackground(composer), RectangleShapeKt.a), 10f, 8f)
			composer.startReplaceGroup(2081803080)
			// The setter is rebuilt only when a different noteText holder is passed, not when its
			// text changes. The same holder is written to on every keystroke.
			val noteTextChanged = composer.changed(noteText)
			var onValueChange = composer.rememberedValue()
			if (noteTextChanged || onValueChange === Composer.Empty) {
				onValueChange = TextStateSetter(6, noteText)
				composer.updateRememberedValue(onValueChange)
			}
			composer.endReplaceGroup()
			// The field shows noteInput and sends each edit through the cached TextStateSetter
			// into noteText. The draft is the only place typed text lives until the save chip is
			// tapped.
			BasicTextFieldKt.c(noteInput, onValueChange as Function1<String, Unit>, fieldModifier, false, false, noteStyle, null, null, false, 3, 0, null, null, null, cursorBrush, null, composer, 805306368, 24576, 48600)
			SpacerKt.a(SizeKt.u(Modifier, 8f), composer)
			composer.startReplaceGroup(2081822563)
			val saveAction = this.onSave
			// The non-short-circuit or makes both changed calls run on every pass. Each call reads
			// and records its own slot, so skipping the second would shift later remembered
			// values.
			val saveChanged = composer.changed(saveAction) or composer.changed(noteText)
			var saveClick = composer.rememberedValue()
			if (saveChanged || saveClick === Composer.Empty) {
				// BoardClickHandler captures onSave, the noteText draft holder and noteVisible
				// together. The cached handler is rebuilt only when onSave or the noteText holder
				// changes.
				saveClick = BoardClickHandler(saveAction, noteText, noteVisible, 4)
				composer.updateRememberedValue(saveClick)
			}
			composer.endReplaceGroup()
			TwChip("保存", true, saveClick as Function0<Unit>, composer, 54)
			composer.endNode()
			// The endNode closes the editor row and the endReplaceGroup closes the editing branch.
			// Both must come in this order to match how they were opened.
			composer.endReplaceGroup()
		} else {
			composer.startReplaceGroup(-1978612781)
			val previewBase = SizeKt.f(Modifier, 1f)
			composer.startReplaceGroup(1875839803)
			var openEditor = composer.rememberedValue()
			// Unlike the other clicks, there is no changed check here. The action is created once
			// for this position and keeps the noteVisible holder from its first composition, even
			// if a different holder is passed later.
			if (openEditor === Composer.Empty) {
				openEditor = NavigateBackAction(9, noteVisible)
				composer.updateRememberedValue(openEditor)
			}
			composer.endReplaceGroup()
			val previewModifier = PaddingKt.g(ClickableKt.c(previewBase, false, null, openEditor as Function0<Unit>, 7), 20f, 8f)
			val previewPolicy: MeasurePolicy = RowKt.a(startArrangement, topAlignment, composer, 0)
			val keyHash8 = composer.compoundKeyHash
			val localMap8: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
			val previewRowModifier = ComposedModifierKt.d(composer, previewModifier)
			if (composer.applier !is Applier<*>) {
				ComposablesKt.b()
			}
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(constructor)
			} else {
				composer.useNode()
			}
			Updater.b(composer, previewPolicy, ComposeUiNode.SetMeasurePolicy)
			Updater.b(composer, localMap8, ComposeUiNode.SetResolvedCompositionLocals)
			if (composer.inserting || composer.rememberedValue() != keyHash8) {
				androidx.activity.a_2.x(keyHash8, composer, keyHash8, setCompositeKeyHash)
			}
			Updater.b(composer, previewRowModifier, ComposeUiNode.SetModifier)
			TextKt.b("笔记", SizeKt.u(Modifier, 34f), TwColors.textSecondary(composer), TextUnitKt.b(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056)
			val noteValue = this.noteValue
			// isBlank treats empty and whitespace-only notes alike. For example, "" or "  " shows
			// the placeholder text in the secondary color, while "ab" shows "ab" in the primary
			// color.
			val previewText = if (noteValue.isBlank()) "添加一条自己的记忆线索…" else noteValue
			// Each color lookup takes the composer, so each branch opens its own replace group.
			// The single endReplaceGroup below closes whichever one was opened.
			val previewColor = if (noteValue.isBlank()) {
				composer.startReplaceGroup(2081843292)
				TwColors.textSecondary(composer)
			} else {
				composer.startReplaceGroup(2081843932)
				TwColors.textPrimary(composer)
			}
			composer.endReplaceGroup()
			val previewFontSize = TextUnitKt.b(12)
			val previewLineHeight = TextUnitKt.b(17)
			TextKt.b(previewText, rowScope.a(Modifier, 1f, true), previewColor, previewFontSize, null, null, null, 0L, null, null, previewLineHeight, 0, false, 0, 0, null, null, composer, 3072, 6, 130032)
			// Closes the preview row, and the following endReplaceGroup closes the preview branch.
			// Both branches leave the outer column as the current parent.
			composer.endNode()
			composer.endReplaceGroup()
		}

		// Scrollable word card
		val cardModifier = PaddingKt.j(ScrollKt.c(columnScope.a(Modifier, 1f, false), ScrollKt.b(composer)), 0f, 0f, 0f, 14f, 7)
		val cardPolicy: MeasurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 0)
		val keyHash9 = composer.compoundKeyHash
		val localMap9: PersistentCompositionLocalMap = composer.currentCompositionLocalMap
		val cardColumnModifier = ComposedModifierKt.d(composer, cardModifier)
		if (composer.applier !is Applier<*>) {
			ComposablesKt.b()
		}
		composer.startReusableNode()
		if (composer.inserting) {
			composer.createNode(constructor)
		} else {
			composer.useNode()
		}
		Updater.b(composer, cardPolicy, ComposeUiNode.SetMeasurePolicy)
		Updater.b(composer, localMap9, ComposeUiNode.SetResolvedCompositionLocals)
		if (composer.inserting || composer.rememberedValue() != keyHash9) {
			androidx.activity.a_2.x(keyHash9, composer, keyHash9, setCompositeKeyHash)
		}
		Updater.b(composer, cardColumnModifier, ComposeUiNode.SetModifier)
		// The word card receives the same TwWord shown in the header, plus showFull and onAction
		// captured at the start. The remaining flags are fixed for this dialog.
		TwWordCard(twWord, true, showFullCard, false, onCardAction, null, false, false, composer, 3120, 224)
		// Closes the card column.
		composer.endNode()
		// Closes the outer column opened first. It balances the outermost startReusableNode, so no
		// node is left open when invoke returns.
		composer.endNode()
	}
}
