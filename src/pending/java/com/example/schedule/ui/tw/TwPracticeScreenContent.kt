/*
 * Draws the body of the typing-practice screen inside the caller's Box. An inset-padded column
 * holds the header bar and the step progress, plus an idle-pause banner when it applies. Below
 * them comes one of three states: a spinner while loading, an empty-list message, or the practice
 * body followed by a hidden one-line text field that catches keyboard input. All content reads the
 * shared uiState, while noteState, inputState, panelState and focusState are MutableStates owned
 * by the caller and handed to callbacks. Each callback is kept in the composer's remember slots
 * and rebuilt only when an instance it captures changes. The summary dialog is emitted after the
 * column closes, so it sits beside the column in the Box.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusChangedModifierKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierKt
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwStepType
import com.example.schedule.ui.arcade.ArcadeComposeHelpers

/**
 * [TwPracticeScreen] 根 [BoxScope] 正文。
 */
internal class TwPracticeScreenContent(
    val viewModel: TwPracticeViewModel,
    val navController: NavController,
    val onBack: () -> Unit,
    val focusRequester: FocusRequester,
    val keyboardController: SoftwareKeyboardController?,
    val uiState: MutableState<TwPracticeUi>,
    val panelState: MutableState<Boolean>,
    val noteState: MutableState<String?>,
    val inputState: MutableState<TextFieldValue>,
    val focusState: MutableState<Boolean>
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * The boxScope argument is never read; every value comes from the constructor fields. Layout
     * nodes are opened and closed by hand with startReusableNode and endNode. Every branch below
     * must end exactly the nodes it starts, or the node tree and the composer's groups fall out of
     * step.
     */
    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        // The previous output is kept whole only when this check on changed passes and
        // composer.skipping is true. In every other case the full body runs again and rereads
        // uiState and the other states.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // fillMaxSize is the base of the inset chain and is also reused unchanged as the
            // loading box's modifier at 218.
            val fillMaxSize = SizeKt.c
            val paddedModifier = WindowInsetsPadding_androidKt.b(fillMaxSize)
            val insets = WindowInsets_androidKt.a(composer)
            // insetsModifier layers two inset steps over fillMaxSize. Because the outer column
            // uses it, every child below is laid out inside those insets, and inner nodes can use
            // plain fillMaxSize.
            val insetsModifier = WindowInsetsPaddingKt.c(
                paddedModifier,
                WindowInsetsKt.f(insets, WindowInsetsHolder.Companion.c(composer).c)
            )
            // 页面级按键处理
            composer.L(1210724731)
            val viewModel = this.viewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            // The remember step reads this slot. A new TwPracticeKeyHandler is built on first
            // composition or when a different viewModel instance arrives; otherwise the stored one
            // is reused, so the key modifier gets the same callback object on each pass.
            var keyHandler = composer.rememberedValue()
            if (viewModelChanged || keyHandler === Composer.Empty) {
                keyHandler = TwPracticeKeyHandler(viewModel)
                composer.updateRememberedValue(keyHandler)
            }
            // The cast holds because this slot is only ever written with the handler above.
            // Remember steps are positional, so adding or removing one earlier in the group would
            // make later steps read another step's slot.
            val onKey = keyHandler as (KeyEvent) -> Boolean
            composer.F()
            // The key handler is attached to the outer column's own modifier, not to any single
            // child, so it covers the whole practice page, including the hidden text field.
            val columnModifier = KeyInputModifierKt.b(insetsModifier, onKey)
            // onBack is read once into a local and used twice: by TypingCard and by the text
            // field's done action at 534.
            val onBack = this.onBack
            val topArrangement = Arrangement.c
            val startAlignment = Alignment.Companion.m
            // topArrangement and startAlignment are reused at 318, so the scrollable body column
            // lays out children the same way as this outer column.
            val columnPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
            // The key hash and composition locals are captured before the node starts, and both
            // are pushed into the node after it is created or reused.
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = ComposedModifierKt.d(composer, columnModifier)
            val constructor = ComposeUiNode.Constructor
            // The node steps run only when the composer's applier is an Applier; any other applier
            // ends in a thrown NullPointerException before a node is started. The same guard
            // repeats before every hand-built node below.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            // A node is created only while the composer is inserting. On recomposition the
            // existing node is reused, and only the setter steps that follow touch it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The measure policy and locals are applied through ComposeUiNode's setters on every
            // pass, whether the node is new or reused.
            Updater.b(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.b(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the value stored in
            // the slot, so an unchanged node skips this step.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            // The modifier is set last, after policy, locals and key hash, and the same order is
            // repeated for every node below.
            Updater.b(composer, columnMaterialized, setModifier)
            // columnScope is used at 317 to build the body's modifier, which only makes sense
            // because the body is a direct child of this column.
            val columnScope = ColumnScopeInstance

            // 顶栏
            val uiState = this.uiState
            // The header takes a snapshot of uiState.value, taken once per pass, before any
            // callback is built.
            val headerUi = uiState.value
            composer.L(-242064501)
            val navController = this.navController
            // changedInstance is checked for both captured objects, so the header action is
            // rebuilt if either the viewModel or the navController instance is replaced.
            val headerChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController)
            var headerAction = composer.rememberedValue()
            if (headerChanged || headerAction === Composer.Empty) {
                headerAction = TwActionThunk(viewModel, 4, navController)
                composer.updateRememberedValue(headerAction)
            }
            val onHeaderAction = headerAction as () -> Unit
            composer.F()
            composer.L(-242062571)
            var panelAction = composer.rememberedValue()
            // The panel action captures only panelState and is remembered with no key. It is built
            // on first composition and then kept for as long as this group lives.
            if (panelAction === Composer.Empty) {
                panelAction = FlagSetterAction(4, panelState)
                composer.updateRememberedValue(panelAction)
            }
            val onPanelAction = panelAction as () -> Unit
            composer.F()
            // HeaderBar gets two separate callbacks: one wired to viewModel and navController, and
            // one that goes only to panelState.
            HeaderBar(headerUi, onHeaderAction, onPanelAction, composer, 384)

            // 进度条
            StepProgress(uiState.value, composer, 0)

            // 无键盘操作导致计时暂停时的提示条
            composer.L(-242059735)
            // rowScope and centerVertically are declared outside the banner branch because the
            // choice-tool row at 378 and 402 uses them too.
            val idlePaused = uiState.value.idlePaused
            val rowScope = RowScopeInstance
            val centerVertically = Alignment.Companion.k
            // The banner shows only while uiState.value.idlePaused is true. The group bracketing
            // it closes at 211 in both cases, so the slot layout after it stays fixed.
            if (idlePaused) {
                val fullWidth = SizeKt.f(Modifier, 1f)
                // The value 14 feeds both the padding call and the rounded corner shape, so the
                // banner's side inset equals its corner radius.
                val bannerCorner = 14f
                val bannerClip = ClipKt.a(PaddingKt.g(fullWidth, bannerCorner, 4f), RoundedCornerShapeKt.b(bannerCorner))
                // cardColor is used twice: at 0.14 alpha for the banner background and at full
                // strength for the banner text.
                val bannerColor = TwColors.cardColor
                val bannerModifier = PaddingKt.g(
                    BackgroundKt.b(bannerClip, Color.c(bannerColor, 0.14f), RectangleShapeKt.a),
                    12f,
                    8f
                )
                val bannerPolicy = RowKt.a(Arrangement.a, centerVertically, composer, 48)
                val bannerHash = composer.compoundKeyHash
                val bannerLocals = composer.currentCompositionLocalMap
                val bannerMaterialized = ComposedModifierKt.d(composer, bannerModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, bannerPolicy, setMeasurePolicy)
                Updater.b(composer, bannerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != bannerHash) {
                    composer.updateRememberedValue(bannerHash)
                    composer.apply(bannerHash, setKeyHash)
                }
                Updater.b(composer, bannerMaterialized, setModifier)
                val bannerTextSize = TextUnitKt.a(11.5)
                // The message reads "no keyboard activity for 3 minutes in a row, timer paused".
                // The text gets the row scope's modifier with 1f and true, and the button follows
                // it in the same row.
                TextKt.b(
                    "已连续 3 分钟无键盘操作，计时已暂停", rowScope.a(Modifier, 1f, true),
                    bannerColor, bannerTextSize,
                    null, null, null, 0L, null, null,
                    0L, 0,
                    false, 0, 0, null, null, composer, 3462, 0, 131056
                )
                composer.L(1974775121)
                val resumeChanged = composer.changedInstance(viewModel)
                var resumeAction = composer.rememberedValue()
                if (resumeChanged || resumeAction === Composer.Empty) {
                    // The resume callback is TwPracticeActions with selector 1, rebuilt only when
                    // the viewModel instance changes.
                    resumeAction = TwPracticeActions(viewModel, 1)
                    composer.updateRememberedValue(resumeAction)
                }
                val onResume = resumeAction as () -> Unit
                composer.F()
                // The pill button labelled "resume timing" calls onResume. The endNode after it
                // closes the banner row opened at 178.
                pillButton("恢复计时", onResume, null, composer, 6, 4)
                composer.endNode()
            }
            composer.F()
            // The flags are checked in order: loading first, then empty. If both loading and empty
            // are set, only the spinner shows.
            if (uiState.value.loading) {
                // 加载中
                composer.L(-242032837)
                // The spinner sits in its own Box node. That node is sized by fillMaxSize rather
                // than the inset chain, because it already sits inside the padded column.
                val boxPolicy: MeasurePolicy = BoxKt.e(Alignment.Companion.e, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = ComposedModifierKt.d(composer, fillMaxSize)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.b(composer, boxPolicy, setMeasurePolicy)
                Updater.b(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    composer.updateRememberedValue(boxHash)
                    composer.apply(boxHash, setKeyHash)
                }
                Updater.b(composer, boxMaterialized, setModifier)

                // The progress indicator is drawn in TwColors.primaryColor. The endNode right
                // after closes the loading Box.
                ProgressIndicatorKt.c(
                    0f, 0, 48, 29, TwColors.primaryColor,
                    0L,
                    composer,
                    null
                )
                composer.endNode()
                composer.F()
            } else {
                if (uiState.value.empty) {
                    // 没有可练的单词
                    composer.L(1087120782)
                    // The empty-state column is padded by 24 on top of fillMaxSize, and the two
                    // spacers of 6 and 18 separate the title, the hint and the button.
                    val emptyModifier = PaddingKt.f(fillMaxSize, 24f)
                    val centerHorizontally = Alignment.Companion.n
                    val emptyPolicy = ColumnKt.a(Arrangement.e, centerHorizontally, composer, 54)
                    val emptyHash = composer.compoundKeyHash
                    val emptyLocals = composer.currentCompositionLocalMap
                    val emptyMaterialized = ComposedModifierKt.d(composer, emptyModifier)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.b(composer, emptyPolicy, setMeasurePolicy)
                    Updater.b(composer, emptyLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != emptyHash) {
                        composer.updateRememberedValue(emptyHash)
                        composer.apply(emptyHash, setKeyHash)
                    }
                    Updater.b(composer, emptyMaterialized, setModifier)

                    TextKt.b(
                        "没有可练的单词", null, TwColors.iconColor(composer),
                        TextUnitKt.b(16),
                        null,
                        FontWeight.V,
                        null,
                        0L, null, null,
                        0L, 0,
                        false, 0, 0, null, null, composer, 199686, 0, 131026
                    )
                    SpacerKt.a(SizeKt.h(Modifier, 6f), composer)

                    // The hint reads "maybe today's task is already done, browse the word list or
                    // adjust the daily plan". It is drawn with TextAlign(3) in
                    // TwColors.highlightColor.
                    TextKt.b(
                        "可能今天的任务已经练完，去词表里逛逛，或调整每日计划。", null, TwColors.highlightColor(composer),
                        TextUnitKt.a(12.5),
                        null, null,
                        null, 0L, null,
                        TextAlign(3), 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 130546
                    )
                    SpacerKt.a(SizeKt.h(Modifier, 18f), composer)

                    composer.L(1974807998)
                    val navChanged = composer.changedInstance(navController)
                    var backAction = composer.rememberedValue()
                    if (navChanged || backAction === Composer.Empty) {
                        // The "back to word page" button uses TwNavigationAction with selector 4.
                        // It is keyed only on navController, since it captures nothing else.
                        backAction = TwNavigationAction(navController, 4)
                        composer.updateRememberedValue(backAction)
                    }
                    val onBackToWords = backAction as () -> Unit
                    composer.F()
                    gradientButton(
                        "返回单词页", onBackToWords,
                        null,
                        false, null,
                        composer,
                        6,
                        28
                    )
                    // This endNode closes the empty-state column opened at 259. The group after it
                    // must also close before the else branch starts.
                    composer.endNode()
                    composer.F()
                } else {
                    // 练习主体，可滚动
                    composer.L(1088102583)
                    // The body modifier is built from the column scope and ScrollKt with a scroll
                    // state from the composer. Only this inner column scrolls; the header,
                    // progress and banner stay fixed above it.
                    val scrollModifier = ScrollKt.c(columnScope.a(Modifier, 1f, true), ScrollKt.b(composer))
                    val bodyPolicy = ColumnKt.a(topArrangement, startAlignment, composer, 0)
                    val bodyHash = composer.compoundKeyHash
                    val bodyLocals = composer.currentCompositionLocalMap
                    val bodyMaterialized = ComposedModifierKt.d(composer, scrollModifier)
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.b(composer, bodyPolicy, setMeasurePolicy)
                    Updater.b(composer, bodyLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != bodyHash) {
                        composer.updateRememberedValue(bodyHash)
                        composer.apply(bodyHash, setKeyHash)
                    }
                    Updater.b(composer, bodyMaterialized, setModifier)

                    val spacing = 8f
                    // The batchMode flag is read through ArcadeComposeHelpers.readStateValue, with
                    // the shared spacing of 8 passed along. When it is true, WordListPanel
                    // replaces the whole single-card layout, including the prev/next bar, card,
                    // action bar, tools, note and details.
                    if (ArcadeComposeHelpers.readStateValue(Modifier, spacing, composer, uiState).batchMode) {
                        composer.L(1089872154)
                        WordListPanel(uiState.value, viewModel, composer, 0)
                        composer.F()
                    } else {
                        composer.L(1090059394)
                        composer.L(1974823308)
                        // PrevNextBar appears only when prefs.showPrevNext is set, and it always
                        // sits above the card.
                        if (uiState.value.prefs.showPrevNext) {
                            PrevNextBar(uiState.value, viewModel, composer, 0)
                        }
                        composer.F()

                        val cardUi = uiState.value
                        val noteState = this.noteState
                        // noteValue may be null. The same noteState is checked again at 481 to
                        // tell WordDetails whether a note exists.
                        val noteValue = noteState.value
                        composer.L(1974826991)
                        val cardChanged = composer.changedInstance(viewModel)
                        var cardAction = composer.rememberedValue()
                        if (cardChanged || cardAction === Composer.Empty) {
                            // The card callback is TwPracticeActions with selector 2, built the
                            // same way as the other viewModel-only actions.
                            cardAction = TwPracticeActions(viewModel, 2)
                            composer.updateRememberedValue(cardAction)
                        }
                        val onCardAction = cardAction as () -> Unit
                        composer.F()
                        TypingCard(
                            cardUi, noteValue,
                            viewModel,
                            onCardAction,
                            onBack,
                            composer,
                            0
                        )
                        // ActionBar is drawn for every non-batch step, right under the card.
                        ActionBar(uiState.value, viewModel, composer, 0)
                        composer.L(1974831984)
                        // The choice-tool row appears only for TwStepType.Identify steps. It holds
                        // a flexible label, the batch-mark pill, a 10-wide spacer and a switch.
                        if (uiState.value.stepType == TwStepType.Identify) {
                            // 选择题工具行
                            val identifyModifier = PaddingKt.h(SizeKt.f(Modifier, 1f), 16f, 0f, 2)
                            val identifyPolicy = RowKt.a(Arrangement.a, centerVertically, composer, 48)
                            val identifyHash = composer.compoundKeyHash
                            val identifyLocals = composer.currentCompositionLocalMap
                            val identifyMaterialized = ComposedModifierKt.d(composer, identifyModifier)
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.b()
                                throw NullPointerException()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.b(composer, identifyPolicy, setMeasurePolicy)
                            Updater.b(composer, identifyLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != identifyHash) {
                                composer.updateRememberedValue(identifyHash)
                                composer.apply(identifyHash, setKeyHash)
                            }
                            Updater.b(composer, identifyMaterialized, setModifier)

                            val labelColor = TwColors.highlightColor(composer)
                            val labelSize = TextUnitKt.b(12)
                            TextKt.b(
                                "选择题", rowScope.a(Modifier, 1f, true), labelColor,
                                labelSize,
                                null, null,
                                null, 0L, null, null,
                                0L, 0,
                                false, 0, 0, null, null, composer, 3078, 0, 131056
                            )
                            composer.L(971462144)
                            val batchChanged = composer.changedInstance(viewModel)
                            var batchAction = composer.rememberedValue()
                            if (batchChanged || batchAction === Composer.Empty) {
                                batchAction = TwPracticeActions(viewModel, 3)
                                composer.updateRememberedValue(batchAction)
                            }
                            val onBatchMark = batchAction as () -> Unit
                            composer.F()
                            // The "batch mark" pill calls TwPracticeActions with selector 3.
                            pillButton("批量标记", onBatchMark, null, composer, 6, 4)

                            SpacerKt.a(SizeKt.u(Modifier, 10f), composer)
                            // The switch's checked value comes only from prefs.choiceToggle in
                            // uiState. Its look therefore changes only when uiState itself
                            // changes, not when it is tapped.
                            val switchChecked = uiState.value.prefs.choiceToggle
                            composer.L(971471180)
                            val switchChanged = composer.changedInstance(viewModel)
                            var switchAction = composer.rememberedValue()
                            if (switchChanged || switchAction === Composer.Empty) {
                                // TwPracticeCallbacks with selector 0 receives the Boolean the
                                // switch reports.
                                switchAction = TwPracticeCallbacks(viewModel, 0)
                                composer.updateRememberedValue(switchAction)
                            }
                            val onSwitchChange = switchAction as (Boolean) -> Unit
                            composer.F()
                            SwitchKt.a(
                                switchChecked, onSwitchChange,
                                null,
                                null,
                                false,
                                SwitchDefaults.a(Color.d, TwColors.primaryColor, composer),
                                null,
                                composer,
                                0,
                                92
                            )
                            // This endNode closes the tool row opened at 386, inside the Identify
                            // branch, so non-Identify steps open and close no node here.
                            composer.endNode()
                        }
                        composer.F()
                        composer.L(1974869292)
                        if (uiState.value.sentence != null) {
                            // SentenceCard is shown whenever a sentence exists. A sentence also
                            // suppresses both the word details and the hidden-meaning hint below.
                            SentenceCard(uiState.value, viewModel, composer, 0)
                        }
                        composer.F()
                        composer.L(1974874223)
                        // A non-blank note is shown if any of four conditions holds. For example,
                        // a note "abc" with alwaysShowNote false, hideMeaning true, and revealed
                        // and completed both false stays hidden; once revealed turns true, it
                        // appears.
                        if (uiState.value.note.isNotBlank() &&
                            (uiState.value.prefs.alwaysShowNote || !uiState.value.hideMeaning ||
                                uiState.value.revealed || uiState.value.completed)
                        ) {
                            // The note text is prefixed with "笔记 · " and uses a line height of 16
                            // over a text size of 11.5.
                            val noteText = "笔记 · ${uiState.value.note}"
                            val noteColor = TwColors.highlightColor(composer)
                            val noteSize = TextUnitKt.a(11.5)
                            val noteLineHeight = TextUnitKt.b(16)
                            TextKt.b(
                                noteText,
                                PaddingKt.g(Modifier, 22f, 4f),
                                noteColor,
                                noteSize,
                                null, null,
                                null, 0L, null, null,
                                noteLineHeight,
                                0,
                                false, 0, 0, null, null, composer, 3120, 6, 130032
                            )
                        }
                        composer.F()
                        // Details show only when there is no sentence and at least one of
                        // showTranslation, completed or revealed is true.
                        if (uiState.value.sentence == null &&
                            (uiState.value.showTranslation || uiState.value.completed || uiState.value.revealed)
                        ) {
                            composer.L(1092258193)
                            // The word is read through the same helper as batchMode, here with 4f,
                            // and may be null; WordDetails receives it as it is.
                            val word = ArcadeComposeHelpers.readStateValue(Modifier, 4f, composer, uiState).word
                            // This repeats the branch condition, so inside this branch
                            // detailsShown is always true.
                            val detailsShown =
                                uiState.value.showTranslation || uiState.value.completed || uiState.value.revealed
                            val wordExtras = uiState.value.prefs.showWordExtras
                            val hasNote = noteState.value != null
                            composer.L(1974910773)
                            val detailsChanged = composer.changedInstance(viewModel)
                            var detailsAction = composer.rememberedValue()
                            if (detailsChanged || detailsAction === Composer.Empty) {
                                detailsAction = TwPracticeCallbacks(viewModel, 1)
                                composer.updateRememberedValue(detailsAction)
                            }
                            val onDetailsToggle = detailsAction as (Boolean) -> Unit
                            composer.F()
                            // The last Boolean passed is true when the meaning is not hidden, or
                            // when the word is completed or revealed.
                            WordDetails(
                                word, detailsShown, wordExtras, hasNote, onDetailsToggle, null, true,
                                !uiState.value.hideMeaning || uiState.value.completed || uiState.value.revealed,
                                composer, 1572864, 32
                            )
                            composer.F()
                        } else {
                            // This empty group is the case with a sentence present or no word at
                            // all. For example, sentence null, word set, and showTranslation,
                            // completed and revealed all false skips this group and shows the
                            // hint.
                            if (uiState.value.sentence != null || uiState.value.word == null) {
                                composer.L(1093448996)
                                composer.F()
                            } else {
                                // 释义被隐藏时的提示
                                composer.L(1092986755)
                                // The spacer reuses the shared spacing of 8 that readStateValue
                                // received at 341.
                                SpacerKt.a(SizeKt.h(Modifier, spacing), composer)

                                val hintColor = TwColors.highlightColor(composer)
                                val hintSize = TextUnitKt.b(11)
                                // The hint reads "meaning hidden, tap the eye at top right to view
                                // (counts as one mistake)". It fills the width and uses
                                // TextAlign(3).
                                TextKt.b(
                                    "释义已隐藏 · 点右上角眼睛可查看（会记一次错）",
                                    SizeKt.f(Modifier, 1f),
                                    hintColor,
                                    hintSize,
                                    null, null,
                                    null, 0L,
                                    null, TextAlign(3), 0L, 0,
                                    false, 0, 0, null, null, composer, 3126, 0, 130544
                                )
                                composer.F()
                            }
                        }
                        composer.F()
                    }
                    // A bottom spacer of 26 ends the scroll content, and endNode closes the body
                    // column opened at 326.
                    SpacerKt.a(SizeKt.h(Modifier, 26f), composer)
                    composer.endNode()

                    // 隐藏的输入框：透明文字、1dp 高，只用于接收键盘输入
                    val inputState = this.inputState
                    // The text field is emitted after the body closes. It is therefore a sibling
                    // below the scroll area in the outer column, and is only present in the
                    // practice state.
                    val inputValue = inputState.value
                    val keyboardOptions = KeyboardOptions()
                    composer.L(-241815135)
                    // The done action captures both the viewModel and onBack, so a change to
                    // either rebuilds it.
                    val doneChanged = composer.changedInstance(viewModel) or composer.changed(onBack)
                    var doneAction = composer.rememberedValue()
                    if (doneChanged || doneAction === Composer.Empty) {
                        doneAction = TwEventLambda(viewModel, 4, onBack)
                        composer.updateRememberedValue(doneAction)
                    }
                    val onDone = doneAction as (KeyboardActionScope) -> Unit
                    composer.F()
                    // Only onDone is supplied to KeyboardActions; the remaining actions are passed
                    // as null with the mask 62.
                    val keyboardActions = KeyboardActions(onDone, null, null, 62)
                    val transparent = Color.g
                    val inputTextSize = TextUnitKt.b(1)
                    // The text colour is transparent and the size is 1, so typed characters never
                    // show.
                    val inputStyle = TextStyle(
                        transparent, inputTextSize,
                        null, null,
                        null,
                        0L,
                        0,
                        0L,
                        16777212
                    )
                    // The cursor uses the same transparent colour, so the field shows no visible
                    // caret.
                    val cursorBrush = SolidColor(transparent)
                    // The field fills the width but is 1 high. focusRequester is attached here,
                    // which lets callers outside this class move focus to it.
                    val focusModifier = FocusRequesterModifierKt.a(SizeKt.h(SizeKt.f(Modifier, 1f), 1f), focusRequester)
                    composer.L(-241799942)
                    val controller = keyboardController
                    // The focus callback captures both the keyboard controller and focusState, but
                    // it is keyed only on the controller, which may be null.
                    val controllerChanged = composer.changed(controller)
                    var focusAction = composer.rememberedValue()
                    if (controllerChanged || focusAction === Composer.Empty) {
                        val focusState = this.focusState
                        focusAction = TwEventLambda(controller, 5, focusState)
                        composer.updateRememberedValue(focusAction)
                    }
                    val onFocusChanged = focusAction as (FocusState) -> Unit
                    composer.F()
                    // The focus-change modifier wraps the focus-requester modifier, so focus
                    // changes on this field reach onFocusChanged.
                    val inputModifier = FocusChangedModifierKt.a(focusModifier, onFocusChanged)
                    composer.L(-241867711)
                    val inputChanged = composer.changedInstance(viewModel)
                    var valueAction = composer.rememberedValue()
                    if (inputChanged || valueAction === Composer.Empty) {
                        // The value handler captures inputState and viewModel. The field shows
                        // inputState.value, so what it displays is whatever the handler leaves in
                        // inputState.
                        valueAction = TwPracticeInputHandler(inputState, viewModel)
                        composer.updateRememberedValue(valueAction)
                    }
                    val onValueChange = valueAction as (TextFieldValue) -> Unit
                    composer.F()
                    // The field receives inputValue, the hidden style, the keyboard options and
                    // actions, and the transparent cursor brush, together with the composer's own
                    // flag masks.
                    BasicTextFieldKt.b(
                        inputValue,
                        onValueChange, inputModifier, false, false, inputStyle, keyboardOptions,
                        keyboardActions, true,
                        0, 0, null, null, null, cursorBrush, null, composer, 100859904, 24576,
                        48664
                    )
                    composer.F()
                }
            }
            // This endNode closes the outer column opened at 110. It runs in every non-skipped
            // pass, whichever state branch was taken.
            composer.endNode()
            // 练习结束总结弹窗
            if (uiState.value.finished && uiState.value.summary != null) {
                val summaryUi = uiState.value
                composer.L(1211017812)
                val summaryChanged = composer.changedInstance(viewModel)
                var summaryAction = composer.rememberedValue()
                if (summaryChanged || summaryAction === Composer.Empty) {
                    // The summary's main callback is TwPracticeActions with selector 0.
                    summaryAction = TwPracticeActions(viewModel, 0)
                    composer.updateRememberedValue(summaryAction)
                }
                val onSummaryAction = summaryAction as () -> Unit
                composer.F()
                composer.L(1211019360)
                val summaryNavChanged = composer.changedInstance(navController)
                var summaryBack = composer.rememberedValue()
                if (summaryNavChanged || summaryBack === Composer.Empty) {
                    // The summary's back callback is TwNavigationAction with selector 3, separate
                    // from the empty-state button's selector 4.
                    summaryBack = TwNavigationAction(navController, 3)
                    composer.updateRememberedValue(summaryBack)
                }
                val onSummaryBack = summaryBack as () -> Unit
                composer.F()
                // SummaryDialog is drawn after the column closes, so it layers over the practice
                // content within the Box.
                SummaryDialog(
                    summaryUi,
                    onSummaryAction,
                    onSummaryBack,
                    composer,
                    0
                )
            }
        }
    }
}
