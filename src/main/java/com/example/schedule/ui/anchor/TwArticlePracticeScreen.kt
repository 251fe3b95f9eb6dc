/*
 * Article dictation: the current sentence is read aloud and typed word by word (symbols and
 * numbers fill themselves in); wrong letters shake the card. The keyboard goes to a hidden text
 * field whose edits become typed letters, spaces and backspaces. Leaving or pausing the app saves
 * the position; a finished article shows the time, the words that were mistyped and the earlier
 * results, with a restart and the next article.
 */
package com.example.schedule.ui.anchor

import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

@Composable
fun TwArticlePracticeScreen(navController: NavController, vm: TwArticlePracticeViewModel = hiltViewModel()) {
    // State is read with lifecycle awareness, so collection stops while the screen is below
    // STARTED and the latest value shows again when it resumes.
    val ui by vm.uiStateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val focus = remember { FocusRequester() }
    // The hidden field is seeded with one space so a backspace always has a character to delete;
    // the diff in onValueChange turns that deletion into one resetInput call.
    val field = remember { mutableStateOf(TextFieldValue(" ")) }
    val shake = remember { Animatable(0f) }
    // Collected once for the screen's life; each event from the view model is shown as a short
    // toast.
    LaunchedEffect(Unit) { vm.events.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    // Keyed on the shake counter, so each increment runs the animation again; the zero check keeps
    // the first composition from shaking the card.
    LaunchedEffect(ui.shake) { if (ui.shake > 0) twPracticeShake(shake) }
    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer: a pause marks the view
    // model paused and saves the position, and a resume clears the flag.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> { vm.paused = true; vm.persistPosition() }
                Lifecycle.Event.ON_RESUME -> vm.paused = false
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(owner, observer)
    }
    twBackground {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            // A blank title falls back to the default heading.
            topBar(ui.title.ifBlank { "文章背诵" }, ui.sectionLabel, { TwActionThunk(navController, vm, 0)() })
            when {
                ui.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = TwColors.primaryColor)
                }
                // The non-null assertion holds because this branch is chosen only after the null
                // check in the same condition.
                ui.error != null -> emptyState(ui.error!!)
                ui.done -> ArticleDoneContent(ui, vm, navController)
                else -> Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                    if (ui.titleCn.isNotBlank()) Text(ui.titleCn, color = TwColors.highlightColor(), fontSize = 12.sp)
                    Spacer(Modifier.height(10.dp))
                    val sentence = ui.sentence
                    if (sentence != null) {
                        // translationX is read inside graphicsLayer, so each shake frame only
                        // moves the drawn card and needs no new layout.
                        TwCard(Modifier.fillMaxWidth().graphicsLayer { translationX = shake.value }) {
                            Text(buildSentenceText(sentence), fontSize = 18.sp, lineHeight = 27.sp)
                            if (sentence.cn.isNotBlank()) {
                                Spacer(Modifier.height(6.dp))
                                Text(sentence.cn, color = TwColors.highlightColor(), fontSize = 12.sp)
                            }
                            Spacer(Modifier.height(6.dp))
                            Text(
                                if (sentence.waitSpace) "按空格继续" else "逐词输入 · 退格回退",
                                color = TwColors.highlightColor(), fontSize = 10.5.sp,
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        pillButton("朗读本句", { vm.speakCurrent() })
                        // FocusRequester.requestFocus throws if the requester is not yet attached
                        // to a node; runCatching drops that case.
                        pillButton("键盘", { runCatching { focus.requestFocus() } })
                        pillButton("重来", { vm.restart() })
                    }
                    Spacer(Modifier.height(8.dp))
                    Text("用时 ${formatDuration(ui.spendMs)} · 错词 ${ui.wrongWords.size}", color = TwColors.highlightColor(), fontSize = 11.sp)
                }
            }
            // Each edit is compared with the previous text by shared prefix p and shared suffix s;
            // the suffix scan stops at old.length - p and cur.length - p so the two never overlap.
            // Example: old " ab", new " ax" gives p = 2 and s = 0, so one resetInput for the
            // removed "b" and typeChar('x'). A backspace from " " to "" gives p = 0 and s = 0, so
            // one resetInput.
            BasicTextField(
                value = field.value,
                onValueChange = { new ->
                    val old = field.value.text
                    val cur = new.text
                    var p = 0
                    while (p < old.length && p < cur.length && old[p] == cur[p]) p++
                    var s = 0
                    while (s < old.length - p && s < cur.length - p && old[old.length - 1 - s] == cur[cur.length - 1 - s]) s++
                    repeat(old.length - p - s) { vm.resetInput() }
                    for (c in cur.substring(p, cur.length - s)) if (c == ' ' || c == '\n') vm.onSpace() else vm.typeChar(c)
                    field.value = if (cur.isEmpty() || cur.length > 200) TextFieldValue(" ", TextRange(1)) else new
                },
                modifier = Modifier.size(1.dp).alpha(0f).focusRequester(focus),
                singleLine = true,
            )
        }
    }
}

/** The result of a finished article: time, mistyped words, earlier results, restart and next. */
@Composable
fun ArticleDoneContent(ui: TwArticlePracticeUi, vm: TwArticlePracticeViewModel, navController: NavController) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("本篇完成", color = TwColors.iconColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text("用时 ${formatDuration(ui.spendMs)} · ${ui.totalWords} 句 · 错词 ${ui.wrongWords.size}", color = TwColors.highlightColor(), fontSize = 12.sp)
        if (ui.wrongWords.isNotEmpty()) {
            // The mistyped words appear in the order the list holds, joined by a middle dot.
            Text("已并入错词本：" + ui.wrongWords.joinToString(" · "), color = TwColors.backgroundColor, fontSize = 12.sp)
        }
        // Only the last five history entries are listed, in the order stored.
        ui.history.takeLast(5).forEach { stat ->
            Text("练习记录 · ${formatDuration(stat.spendMs)} · 错 ${stat.wrong}/${stat.total}", color = TwColors.highlightColor(), fontSize = 11.sp)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Restart takes half the row; when there is no next article it is the only button in
            // the row.
            pillButton("再来一遍", { vm.restart() }, Modifier.weight(1f))
            // The next-article button appears only when the state names a following article.
            if (ui.nextArticle != null) gradientButton("下一篇", { TwActionThunk(navController, ui, 6)() }, Modifier.weight(1f))
        }
    }
}
