/*
 * Composes a row of topic chips: an All chip followed by one chip per CampusTopic entry, marking
 * the chip that matches selectedTopic. Each chip's click action is remembered in the composer,
 * keyed on the view model and, for topic chips, also on the topic, so the lambdas survive
 * recomposition until an input changes. The row node is emitted with the usual create-or-reuse
 * sequence and closed after the loop.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import com.example.schedule.data.campus.CampusTopic
import com.example.schedule.ui.theme.QuirkFreeKt

class CampusTopicTabsItem(
    val viewModel: CampusViewModel,
    val selectedTopic: State<CampusTopic?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
        val scrollState = ScrollKt.b(composer)
        val scrollModifier = ScrollKt.a(modifier, scrollState)
        val spacing = Arrangement.j(8)
        val topAlignment = Alignment.Companion.j
        val rowPolicy = RowKt.a(spacing, topAlignment, composer, 6)
        val rowKeyHash = composer.compositeKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowModifier = composer.materializeModifier(scrollModifier)
        val constructor = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.b(composer, rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.b(composer, rowLocalMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.b(composer, rowModifier, setModifier)
        val allLabel = QuirkFreeKt.quirkFree(composer, "🌐 全部")
        // The All chip comes first and is selected only when selectedTopic holds null.
        val allSelected = (selectedTopic.value == null)
        composer.L(-1821095954)
        val model = viewModel
        val modelChanged = composer.y(model)
        var selectAllAction = composer.rememberedValue()
        val empty = Composer.Empty
        if (modelChanged || selectAllAction === empty) {
            selectAllAction = ViewModelLambda(model, 3)
            composer.updateRememberedValue(selectAllAction)
        }
        val onSelectAll = selectAllAction as Function0<Unit>
        composer.F()
        CampusScreenKt.TopicChip(allLabel, allSelected, onSelectAll, composer, 0)
        composer.L(-1821092213)
        // Chips follow CampusTopic declaration order, and each label is the emoji, a space, then
        // the label; e.g. emoji 📚 and label 学习 give "📚 学习". Selection uses equality with the
        // selected value, so at most one topic chip is marked, and never together with All.
        for (topic in CampusTopic.entries) {
            val label = "" + (topic.emoji + " ") + topic.label
            val selected = (selectedTopic.value == topic)
            composer.L(924395498)
            // Kotlin's or does not short-circuit, so both checks run on every pass. The lambda is
            // rebuilt when either the view model or the topic changed, or when the slot is still
            // empty.
            val inputsChanged = composer.y(model) or composer.K(topic)
            var selectAction = composer.rememberedValue()
            if (inputsChanged || selectAction === empty) {
                selectAction = ViewModelTopicLambda(model, 2, topic)
                composer.updateRememberedValue(selectAction)
            }
            val onSelect = selectAction as Function0<Unit>
            composer.F()
            CampusScreenKt.TopicChip(label, selected, onSelect, composer, 0)
        }
        composer.F()
        // Closes the row node started above, after every chip has been emitted.
        composer.endNode()
    }
}
