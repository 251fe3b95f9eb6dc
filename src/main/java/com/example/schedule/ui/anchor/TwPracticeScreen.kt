/*
 * Draws the word-practice screen and its helper widgets, each reading one immutable TwPracticeUi
 * snapshot and sending every tap or choice straight to TwPracticeViewModel. TwPracticeScreen
 * collects the view model's state and audio status, runs its setup once, forwards resume and leave
 * events, and holds local state for keyboard focus and the group-jump dialog. The smaller
 * composables (progress bars, typing card, quiz options, sentence card, marking panel, neighbour
 * cards, header) only render from the snapshot and call back into the view model. They hold no
 * state of their own apart from the card's shake animation.
 */
package com.example.schedule.ui.anchor

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwFlows
import com.example.schedule.ui.tw.GroupJumpDialogContent
import com.example.schedule.ui.tw.TypingCardAnswerHandler
import com.example.schedule.ui.tw.collectMessages
import com.example.schedule.ui.tw.jumpToGroupCoroutine
import com.example.schedule.ui.tw.summaryDialogContent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.example.schedule.data.tw.TwStepType
import java.util.Locale

@Composable
fun TwPracticeScreen(
    navController: NavController,
    vm: TwPracticeViewModel = hiltViewModel(),
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED and resumes afterwards.
    val ui by vm.state.collectAsStateWithLifecycle()
    val audioStatus by vm.audioStatus.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    var host by remember { mutableStateOf(TextFieldValue(" ")) }
    var jumping by remember { mutableStateOf(false) }
    var keyboardShowing by remember { mutableStateOf(false) }
    // Keyed on the keyboard controller, so the lambda is rebuilt only when that controller
    // changes. requestFocus needs focusRequester to be attached to a focusable node inside
    // TwPracticeContent before this runs; otherwise Compose throws.
    val reopenKeyboard: () -> Unit = remember(keyboard) {
        {
            keyboard?.show()
            keyboardShowing = true
            focusRequester.requestFocus()
        }
    }

    // Runs once each time the screen enters composition. It is not re-run on recomposition or on
    // resume.
    LaunchedEffect(Unit) { collectMessages(vm, context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Forwards every ON_RESUME to the view model, including the first resume after entry and each
    // return from the background. The observer is re-registered if the lifecycle owner changes and
    // is removed on dispose, so resumes stop reaching the view model once the screen is gone.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) vm.resumeTimer()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Fires when the screen leaves composition, so onLeave runs exactly once per visit, after the
    // last resume.
    DisposableEffect(Unit) {
        onDispose { vm.onPause() }
    }

    // The summary dialog is placed after the content, so it appears above it whenever ui.summary
    // is set.
    twBackground {
        TwPracticeContent(navController, vm, ui, audioStatus, host, jumping,
            { jumping = it }, keyboardShowing, { keyboardShowing = it }, focusRequester, reopenKeyboard)
        SummaryDialog(ui, { navController.popBackStack() }, TwPracticeActions(vm, 0))
    }
    if (jumping) {
        // Ceiling division of the word count by the daily group size, which must be above zero
        // here since it is the divisor. For example, 45 words with dailyNew 20 gives (45 + 19) /
        // 20 = 3 groups, and an empty word list gives 0.
        val groupCount = if (vm.allWords.isEmpty()) 0 else (vm.allWords.size + vm.prefs.dailyNew - 1) / vm.prefs.dailyNew
        // One-based index of the current group, for example groupStart 40 with dailyNew 20 gives
        // 40 / 20 + 1 = 3.
        val currentGroup = vm.state.value.bookIndex / vm.prefs.dailyNew + 1
        // Picking a group both jumps and closes the dialog; dismissing only closes it.
        GroupJumpDialog(groupCount, currentGroup, ui.prefs.dailyNew,
            { group -> vm.viewModelScope.launch { vm.jumpToGroupCoroutine(group) }; jumping = false }) { jumping = false }
    }
}

@Composable
fun GroupJumpDialog(
    groupCount: Int,
    currentGroup: Int,
    dailyWordCount: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        GroupJumpDialogContent(currentGroup, groupCount, dailyWordCount, onSelect, onDismiss)
    }
}

@Composable
fun StepProgress(ui: TwPracticeUi) {
    // The flow depends only on the mode, so it is rebuilt only when the mode changes. An empty
    // flow draws no bar at all.
    val flow = remember(ui.mode) { TwFlows.buildFlow(ui.mode) }
    if (flow.isEmpty()) return
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        flow.forEachIndexed { nodeIndex, node ->
            val nodeWeight = if (nodeIndex == ui.nodeIndex) 2.2f else 1f
            Row(Modifier.weight(nodeWeight), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                node.steps.forEachIndexed { stepIndex, _ ->
                    val color = when {
                        nodeIndex < ui.nodeIndex -> TwColors.primaryColor
                        nodeIndex > ui.nodeIndex -> TwColors.containerColor()
                        ui.phase == 1 -> TwColors.backgroundColor
                        stepIndex < ui.stepIndex -> TwColors.primaryColor
                        stepIndex == ui.stepIndex -> TwColors.borderColor
                        else -> TwColors.containerColor()
                    }
                    Box(
                        Modifier
                            .weight(1f)
                            .height(4.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(color)
                    )
                }
            }
        }
    }
}

@Composable
fun TypingCard(
    ui: TwPracticeUi,
    speakingWord: String?,
    vm: TwPracticeViewModel,
    onPlay: () -> Unit,
    onCardClick: () -> Unit,
) {
    // With no current word the card draws nothing, so every later branch can rely on word being
    // present.
    val word = ui.word ?: return
    val shakeOffset = remember { Animatable(0f) }
    // The effect restarts whenever ui.shake changes, so each new value replays TwPracticeShake on
    // shakeOffset. The graphicsLayer translation moves the card sideways without changing its
    // layout.
    LaunchedEffect(ui.shake) {
        twPracticeShake(shakeOffset)
    }
    // The clickable sits between the outer and inner padding, so taps on the card's inner padding
    // count, but taps on the outer 12 dp margin do not.
    Column(
        Modifier
            .fillMaxWidth()
            .graphicsLayer { translationX = shakeOffset.value }
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(TwColors.textColor())
            .clickable { onCardClick() }
            .padding(horizontal = 12.dp, vertical = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the exact value "uk" picks British sound; any other soundType counts as American.
        val mainUs = ui.prefs.soundType != "uk"
        wordPlayRow(
            word,
            mainUs,
            speakingWord == word.word,
            onPlay,
            ui.prefs.wordFontSize,
        )
        Spacer(Modifier.height(14.dp))
        val dictation = ui.type == TwStepType.Dictation
        val input = ui.input
        val revealed = ui.revealed
        val finished = ui.completed
        // In dictation the word stays hidden behind dots until the step is completed. Its colour
        // then shows whether the answer was revealed.
        if (dictation) {
            Text(
                text = if (finished) word.word else "· · · · · ·",
                color = when {
                    finished && revealed -> TwColors.borderColor
                    finished -> TwColors.backgroundColor
                    else -> TwColors.highlightColor().copy(alpha = 0.4f)
                },
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Serif,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            // Words of up to eight characters get a 220 dp input box; longer words get 280 dp.
            Box(
                Modifier
                    .width(if (word.word.length <= 8) 220.dp else 280.dp)
                    .height(52.dp),
                contentAlignment = Alignment.Center
            ) {
                // The typed text is echoed as it stands, with a caret appended after it and no
                // per-letter checking.
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = TwColors.iconColor())) { append(input) }
                        withStyle(SpanStyle(color = TwColors.primaryColor)) { append("▏") }
                    },
                    color = TwColors.iconColor(),
                    fontSize = 26.sp,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                )
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(TwColors.containerColor())
                )
            }
        } else {
            val wordLen = word.word.length
            // 根据词长和字号取较小值，保证长词不挤出卡片
            val maxFont = when {
                wordLen <= 5  -> 48
                wordLen <= 7  -> 44
                wordLen <= 9  -> 38
                wordLen <= 11 -> 33
                wordLen <= 14 -> 28
                else          -> 24
            }
            // For example, a 10-letter word caps the size at 33. A preference of 40 becomes 33,
            // while a preference of 18 is raised to the floor of 22.
            val effectiveFont = minOf(ui.prefs.wordFontSize, maxFont).coerceAtLeast(22)
            val target = ui.word?.word
            val styled = if (target != null) {
                // 隐藏模式下未完成时用下划线遮住未输入的字母
                val masked = ui.masked && !finished
                val showCaret = ui.type != TwStepType.Identify
                buildAnnotatedString {
                    // When no caret is wanted, this starts as true, so neither the in-loop
                    // insertion nor the trailing one ever draws it.
                    var caretPlaced = !showCaret
                    for (i in target.indices) {
                        val mistyped = ui.wrongChar
                        // The caret, preceded by any pending mistyped text, goes just before the
                        // first untyped letter. For target "apple", input "ap" and mistyped "x",
                        // this renders a, p, x, caret, p, l, e.
                        if (!caretPlaced && i == input.length) {
                            if (mistyped.isNotEmpty()) {
                                withStyle(SpanStyle(color = TwColors.backgroundColor)) { append(mistyped) }
                            }
                            withStyle(SpanStyle(color = TwColors.primaryColor)) { append("▏") }
                            caretPlaced = true
                        }
                        val typed = i < input.length
                        // Letters are compared without regard to case, and a correct letter is
                        // drawn with the target's own case, so typing "A" for "a" shows "a".
                        if (typed && input[i].equals(target[i], ignoreCase = true)) {
                            withStyle(SpanStyle(color = TwColors.borderColor, fontWeight = FontWeight.Bold)) {
                                append(if (target[i] == ' ') ' ' else target[i])
                            }
                        } else if (typed) {
                            // A wrong letter is drawn as the user typed it, in the error colour,
                            // in place of the target letter.
                            withStyle(SpanStyle(color = TwColors.backgroundColor)) { append(input[i]) }
                        } else if (masked) {
                            withStyle(SpanStyle(color = TwColors.highlightColor().copy(alpha = 0.45f))) {
                                append(if (target[i] == ' ') ' ' else '_')
                            }
                        } else {
                            append(target[i])
                        }
                    }
                    // When the input is at least as long as the target, the loop never reaches
                    // index input.length. In that case the mistyped text and caret are appended
                    // after the last letter.
                    if (!caretPlaced) {
                        val mistyped = ui.wrongChar
                        if (mistyped.isNotEmpty()) {
                            withStyle(SpanStyle(color = TwColors.backgroundColor)) { append(mistyped) }
                        }
                        withStyle(SpanStyle(color = TwColors.primaryColor)) { append("▏") }
                    }
                }
            } else {
                AnnotatedString("")
            }
            Text(
                styled,
                Modifier.fillMaxWidth().padding(horizontal = 2.dp),
                color = TwColors.iconColor(),
                fontSize = effectiveFont.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Serif,
                letterSpacing = 3.sp,
                textAlign = TextAlign.Center,
                lineHeight = (effectiveFont * 1.2f).sp,
            )
        }
        Spacer(Modifier.height(10.dp))
        // The hint changes colour only when the step has finished without the answer having been
        // revealed.
        Text(
            ui.hint,
            color = if (finished && !revealed) TwColors.backgroundColor else TwColors.highlightColor(),
            fontSize = 11.5.sp,
            textAlign = TextAlign.Center
        )
        // Only identify steps show the quiz options and the three self-rating chips. The options
        // disappear once the answer is visible, but the chips stay.
        if (ui.type == TwStepType.Identify) {
            Spacer(Modifier.height(12.dp))
            if (ui.type == TwStepType.Identify && ui.quiz.isNotEmpty() && !ui.answerVisible) {
                OptionList(ui, TypingCardAnswerHandler(vm))
            }
            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Chip("认识", TwColors.borderColor) { vm.checkAnswer(true) }
                Chip("不认识", TwColors.backgroundColor) { vm.checkAnswer(false) }
                Chip("已掌握", TwColors.primaryColor, TwPracticeActions(vm, 4))
            }
        }
    }
}

@Composable
fun OptionList(ui: TwPracticeUi, onChoose: (Int) -> Unit) {
    // Matches the option whose word equals the current word, ignoring case. If none matches, the
    // result is -1 and no option is treated as correct.
    val answerIndex = ui.quiz.indexOfFirst { it.word.equals(ui.word?.word, true) }
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        ui.quiz.forEachIndexed { index, option ->
            val selected = ui.chosen == index
            val correct = index == answerIndex
            // Checked in priority order: a chosen correct option, then a chosen wrong option, then
            // the correct option once the answer is shown, then the plain background.
            val bg = when {
                selected && correct -> TwColors.borderColor.copy(alpha = 0.14f)
                selected -> TwColors.backgroundColor.copy(alpha = 0.12f)
                ui.answerVisible && correct -> TwColors.borderColor.copy(alpha = 0.10f)
                else -> TwColors.containerColor()
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(bg)
                    .clickable(enabled = ui.chosen < 0) { onChoose(index) }
                    .padding(horizontal = 10.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Letters options by index from 'A', so index 2 is labelled C.
                Text(('A'.code + index).toChar().toString(), Modifier.width(18.dp), color = TwColors.primaryColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                // Shows only the first translation, prefixed by its part of speech when that is
                // not blank. An option with no translations shows an empty line.
                val meaning = option.trans.firstOrNull()?.let { tr ->
                    if (tr.pos.isBlank()) tr.cn else "${tr.pos} ${tr.cn}"
                } ?: ""
                Text(meaning, Modifier.weight(1f), color = TwColors.iconColor(), fontSize = 12.5.sp, maxLines = 1)
                if (ui.answerVisible && correct) Text(option.word, color = TwColors.borderColor, fontSize = 11.sp)
            }
        }
    }
}

@Composable
fun SentenceCard(ui: TwPracticeUi, vm: TwPracticeViewModel) {
    val sentence = ui.sentence ?: return
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(TwColors.textColor())
            .clickable { vm.audio.playSentence(sentence.text) }
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The index is zero-based, so it is shown plus one, for example index 0 of 5 reads as
            // 1/5.
            Text(
                "例句跟打 ${sentence.index + 1}/${sentence.total}", Modifier.weight(1f),
                color = TwColors.primaryColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold
            )
            Text(
                if (sentence.waitSpace) "按空格继续" else "逐词输入 · 退格回退",
                color = TwColors.highlightColor(),
                fontSize = 10.5.sp
            )
        }
        Spacer(Modifier.height(10.dp))
        Text(
            buildSentenceText(sentence),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        )
        // The translation line and its spacer are left out entirely when the translation is blank.
        if (sentence.cn.isNotBlank()) {
            Spacer(Modifier.height(6.dp))
            Text(sentence.cn, color = TwColors.highlightColor(), fontSize = 12.sp, lineHeight = 18.sp)
        }
    }
}

@Composable
fun Chip(text: String, color: Color, onClick: () -> Unit) {
    Box(
        Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(color.copy(alpha = 0.12f))
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        Text(text, color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun SummaryDialog(ui: TwPracticeUi, onBackToWords: () -> Unit, onNextGroup: () -> Unit) {
    // The dialog exists only while ui.summary is set. Its dismiss request does nothing, so back
    // presses and outside taps leave it open, and it closes only when the state drops the summary.
    val summary = ui.summary ?: return
    Dialog(onDismissRequest = {}) {
        summaryDialogContent(summary, onNextGroup, onBackToWords)
    }
}

@Composable
fun ActionItem(icon: ImageVector, label: String, tint: Color, onClick: () -> Unit) {
    Column(
        Modifier
            .clip(RoundedCornerShape(14.dp))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label also serves as the icon's content description for accessibility.
        Icon(icon, label, Modifier.size(21.dp), tint = tint)
        Spacer(Modifier.height(3.dp))
        Text(label, color = tint, fontSize = 10.sp)
    }
}

@Composable
fun ActionBar(ui: TwPracticeUi, vm: TwPracticeViewModel) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // The mastered and starred labels, icons and tints are all taken from the current state,
        // so each toggle redraws once the view model publishes the change.
        ActionItem(
            Icons.Rounded.CheckCircle,
            if (ui.mastered) "已掌握" else "掌握",
            if (ui.mastered) TwColors.borderColor else TwColors.highlightColor(),
            TwPracticeActions(vm, 4),
        )
        val starred = ui.favorite
        ActionItem(
            if (starred) Icons.Rounded.Star else Icons.Rounded.StarBorder,
            if (starred) "已收藏" else "收藏",
            if (starred) TwColors.borderColor else TwColors.highlightColor(),
            TwPracticeActions(vm, 5),
        )
        ActionItem(Icons.Rounded.Visibility, "看答案", TwColors.highlightColor(), TwPracticeActions(vm, 17))
        ActionItem(Icons.Rounded.SkipNext, "跳过", TwColors.highlightColor(), TwPracticeActions(vm, 15))
    }
}

@Composable
fun MarkPanel(ui: TwPracticeUi, vm: TwPracticeViewModel) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(TwColors.textColor())
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Category codes are 1 for known, 0 for unknown and 2 for mastered. These are the same
            // codes MarkPanel reads back from ui.marks below.
            twChip("认识", ui.batchCategory == 1) { vm.mutableState.update { it.copy(batchCategory = 1) } }
            twChip("不认识", ui.batchCategory == 0) { vm.mutableState.update { it.copy(batchCategory = 0) } }
            twChip("已掌握", ui.batchCategory == 2) { vm.mutableState.update { it.copy(batchCategory = 2) } }
            Spacer(Modifier.weight(1f))
            twChip("全选", false, TwPracticeActions(vm, 11))
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "先选分类，再点单词打标；同分类再点取消。未标记的词会进入错词清空。",
            Modifier.padding(horizontal = 4.dp),
            color = TwColors.highlightColor(),
            fontSize = 10.5.sp,
            lineHeight = 15.sp,
        )
        Spacer(Modifier.height(8.dp))
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(TwColors.textColor())
        ) {
            for (word in ui.batchWords) {
                // Marks are looked up by the word lowercased with Locale.ROOT, so the key does not
                // depend on the device language.
                val mark = ui.batchMarks[word.word.lowercase(Locale.ROOT)]
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { TwActionThunk(vm, 12, word)() }
                        .padding(horizontal = 14.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(word.word, Modifier.weight(1f), color = TwColors.iconColor(), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(word.joinTrans(), Modifier.weight(1.4f), color = TwColors.highlightColor(), fontSize = 10.5.sp, maxLines = 1)
                    // Any value other than 0, 1 or 2, including a missing entry, is shown as
                    // unmarked.
                    when (mark) {
                        1 -> tagLabel("认识", TwColors.borderColor, TwColors.borderColor.copy(alpha = 0.12f))
                        0 -> tagLabel("不认识", TwColors.backgroundColor, TwColors.backgroundColor.copy(alpha = 0.12f))
                        2 -> tagLabel("掌握", TwColors.primaryColor, TwColors.primaryColor.copy(alpha = 0.12f))
                        else -> tagLabel("未标", TwColors.highlightColor(), TwColors.containerColor())
                    }
                }
                // A divider follows every row, including the last one.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 14.dp)
                        .height(1.dp)
                        .background(TwColors.containerColor())
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            pillButton("返回练习", TwPracticeActions(vm, 12), Modifier.weight(1f))
            gradientButton("完成标记", TwPracticeActions(vm, 13), Modifier.weight(1f))
        }
    }
}

@Composable
fun ArrowBadge(isLeft: Boolean, background: Color, tint: Color) {
    Box(
        Modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        // The arrow is decorative and has no content description, because the neighbour card's
        // text carries the meaning.
        Icon(
            if (isLeft) Icons.AutoMirrored.Rounded.KeyboardArrowLeft else Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            null,
            Modifier.size(21.dp),
            tint = tint,
        )
    }
}

@Composable
fun NeighborCard(
    label: String,
    word: String?,
    emptyText: String,
    isPrev: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val hasWord = word != null
    val shape = RoundedCornerShape(16.dp)
    // Arrow and card colours depend only on whether a neighbouring word exists. The card stays
    // clickable even when it shows the empty text.
    val arrowBackground = if (hasWord) TwColors.primaryColor.copy(alpha = 0.13f) else TwColors.containerColor()
    val arrowTint = if (hasWord) TwColors.primaryColor else TwColors.highlightColor().copy(alpha = 0.5f)
    Row(
        modifier
            .height(54.dp)
            .clip(shape)
            .background(if (hasWord) TwColors.textColor() else TwColors.containerColor())
            .border(1.dp, TwColors.containerColor(), shape)
            .clickable { onClick() }
            .padding(horizontal = 9.dp),
        horizontalArrangement = if (isPrev) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow badge goes on the left for the previous card and on the right for the next
        // card, and text alignment follows the same side.
        if (isPrev) {
            ArrowBadge(true, arrowBackground, arrowTint)
            Spacer(Modifier.width(9.dp))
        }
        Column(
            Modifier.weight(1f),
            horizontalAlignment = if (isPrev) Alignment.Start else Alignment.End,
        ) {
            Text(label, color = TwColors.highlightColor().copy(alpha = 0.9f), fontSize = 10.5.sp, maxLines = 1)
            Spacer(Modifier.height(2.dp))
            Text(
                word ?: emptyText,
                color = if (hasWord) TwColors.iconColor() else TwColors.highlightColor().copy(alpha = 0.72f),
                fontSize = 13.5.sp,
                fontWeight = if (hasWord) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (!isPrev) {
            Spacer(Modifier.width(9.dp))
            ArrowBadge(false, arrowBackground, arrowTint)
        }
    }
}

@Composable
fun NeighborRow(ui: TwPracticeUi, vm: TwPracticeViewModel) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val hidden = ui.masked
        // In hidden mode the neighbouring words are replaced by bullets. A missing neighbour stays
        // null, so its card shows the empty text instead of bullets.
        val prev = ui.prevWord?.let { if (hidden) "••••" else it.word }
        NeighborCard("上一词", prev, "已是第一个", true, Modifier.weight(1f), TwPracticeActions(vm, 14))
        val next = ui.nextWord?.let { if (!hidden) it.word else "••••" }
        NeighborCard("下一词", next, "已是最后一个", false, Modifier.weight(1f), TwPracticeActions(vm, 15))
    }
    Spacer(Modifier.height(10.dp))
}

@Composable
fun PracticeHeader(ui: TwPracticeUi, onExit: () -> Unit, onJump: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 6.dp)
    ) {
        val done = ui.stepDone
        val total = ui.stepTotal
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconButton(Icons.Rounded.Close, "退出练习", onClick = onExit)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(ui.label, color = TwColors.iconColor(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
                val modeLabel = ui.mode.label
                val group = ui.groupLabel
                val groupSuffix = if (group.isBlank()) "" else " · $group"
                // Builds a line such as "3/20 · mode · group". The group part is left out when the
                // group label is blank.
                val info = "$done/$total · $modeLabel$groupSuffix"
                // 分组名可点，用于跳转分组（仅练习阶段）
                val infoModifier = if (!group.isBlank() && ui.phase == 0) {
                    Modifier.clickable { onJump() }
                } else {
                    Modifier
                }
                Text(info, infoModifier, color = TwColors.highlightColor(), fontSize = 10.5.sp, maxLines = 1)
            }
            // Only the exact value "uk" shows the British tag, matching the sound choice on the
            // typing card.
            val accent = if (ui.prefs.soundType != "uk") "美音" else "英音"
            tagLabel(accent, TwColors.primaryColor, TwColors.primaryColor.copy(alpha = 0.1f))
        }
        Spacer(Modifier.height(8.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .height(5.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(TwColors.containerColor())
        ) {
            // A total of zero or less gives an empty bar; otherwise the ratio is clamped to the
            // range 0 to 1. For example, 3 done out of 20 fills 0.15 of the width.
            val progress = if (total <= 0) 0f else (done.toFloat() / total).coerceIn(0f, 1f)
            Box(
                Modifier
                    .fillMaxWidth(progress.coerceIn(0f, 1f))
                    .height(5.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(TwColors.primaryColor)
            )
        }
    }
}
