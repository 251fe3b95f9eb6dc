/*
 * Draws the in-game chat with Jetpack Compose: message bubbles, a dialog that wraps the chat
 * panel, the panel itself with a chat tab and a history tab, and a short-lived floating bubble for
 * the opponent's latest message. Messages come in as a list from the caller, and typed or preset
 * text leaves only through the onSend callback. Nothing here stores sent text, so a message
 * appears only once the caller adds it to the list. The panel keeps its tab, draft text and clear
 * mark in remembered state, so all three reset when the panel leaves composition. A message counts
 * as the user's own when its player equals myName.
 */
package com.example.schedule.ui.game

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.delay

/**
 * 游戏内聊天：聊天气泡、聊天弹窗、聊天面板（嵌入式，故 public）与对方消息浮动气泡。
 */

// 吐槽/挑衅快捷语
internal val taunts = listOf(
    "就这？", "下得不错，下次别下了", "让你九个子",
    "大师，我悟了", "你这棋下得很有灵性",
    "网卡了别赖我", "认输吧，给你留个面子",
    "再来亿局", "家人们谁懂啊", "泰裤辣", "你个老六", "典中典",
    "急了急了", "蚌埠住了", "小丑竟是我自己", "666，直接起飞"
)

// 诈唬文案
val bluffs = listOf(
    "我从不撒谎", "这张绝对是真的", "你敢质疑吗？", "质疑你就输了",
    "别开枪，自己人！", "看你的眼神就知道在演我", "我牌全白给，信我",
    "赌了，我命硬", "救…救命", "家人们谁懂啊", "他肯定在吹牛",
    "第六感告诉我你没撒谎", "呃呃，你手里到底什么牌",
    "稳了稳了", "跑路了跑路了", "哈哈哈哈全吐了"
)

/**
 * Shared palette for the chat UI; the own-bubble and preset fills are the accent gold at low
 * alpha, so they blend with the panel colour behind them.
 */
private val panelColor = Color(0xFF24344A)
private val incomingBubbleColor = Color(0xFF2C3F5A)
private val accentColor = Color(0xFFD4AF37)
private val inactiveTabColor = Color(0xFF8A9BB5)
private val inputBorderColor = Color(0xFF1E2A3A)
private val buttonContainerColor = Color(0xFFD4AF37)
private val buttonContentColor = Color(0xFF16222E)
private val ownBubbleColor = Color(0xFFD4AF37).copy(alpha = 0.18f)
private val otherBubbleColor = Color(0xFF2C3F5A)
private val textColor = Color(0xFFE4EDF9)
private val presetBubbleColor = Color(0xFFD4AF37).copy(alpha = 0.12f)
private val presetTextColor = Color(0xFFE4EDF9)
internal val timeColor = Color(0xFF8FA4BC)

// ============================================================
// 聊天气泡
// ============================================================
@Composable
fun ChatBubble(msg: GomoMsg, mine: Boolean) {
    // Own messages line up at the end edge and others at the start edge, which gives the two-sided
    // chat look.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start
    ) {
        // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart in that order, so the
        // 2.dp corner forms a tail at bottom-end for own messages and at bottom-start for others.
        Surface(
            shape = RoundedCornerShape(
                12.dp, 12.dp,
                if (mine) 2.dp else 12.dp, if (mine) 12.dp else 2.dp
            ),
            color = if (mine) ownBubbleColor else otherBubbleColor
        ) {
            // Own messages leave out the sender, while others are shown as "player：text" with a
            // full-width colon.
            Text(
                if (mine) msg.text else "${msg.player}：${msg.text}",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = textColor,
                fontSize = 13.sp
            )
        }
    }
}

// ============================================================
// 聊天弹窗
// ============================================================
@Composable
fun GameChatDialog(
    messages: List<GomoMsg>,
    presets: List<String>,
    myName: String,
    onSend: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissing the dialog removes the panel from composition, so reopening it starts on the chat
    // tab with an empty draft and a cleared mark of 0.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = panelColor,
            tonalElevation = 6.dp
        ) {
            // onSend is passed straight through, and sending does not close the dialog.
            GameChatPanel(
                messages = messages,
                presets = presets,
                myName = myName,
                onSend = onSend
            )
        }
    }
}

// ============================================================
// 游戏内聊天面板（聊天 / 历史记录两个分页）
// ============================================================
@Composable
fun GameChatPanel(
    messages: List<GomoMsg>,
    presets: List<String>,
    myName: String,
    modifier: Modifier = Modifier,
    onSend: (String) -> Unit
) {
    // 0=聊天 1=历史记录
    var tabState by remember { mutableIntStateOf(0) }
    // The draft lives only in this panel; the send button empties it after handing the text to
    // onSend.
    var chatInput by remember { mutableStateOf("") }
    // 清空标记：t 之前（含 t）的消息视为已清空不显示；新消息 timestamp > t 照常显示。
    var clearedAt by remember { mutableLongStateOf(0L) }
    // Recomputed only when messages or clearedAt changes. Example: with clearedAt 1000, messages
    // stamped 900, 1000 and 1200 leave only 1200. Because clearedAt starts at 0, a message with a
    // timestamp of 0 or below is never shown.
    val displayMsgs = remember(messages, clearedAt) { messages.filter { it.timestamp > clearedAt } }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        color = panelColor
    ) {
        // The tab row is always drawn, and below it comes either the history body or the chat
        // body.
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            // —— 分页切换：聊天 / 历史记录 ——
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "聊天",
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { tabState = 0 }
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = if (tabState == 0) accentColor else inactiveTabColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    "历史记录",
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { tabState = 1 }
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = if (tabState == 1) accentColor else inactiveTabColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes the free width and pushes the clear action to the far
                // end of the row.
                Spacer(Modifier.weight(1f))
                // The clear action is offered only on the history tab, and only while at least one
                // message is visible.
                if (tabState == 1 && displayMsgs.isNotEmpty()) {
                    Text(
                        "清空记录",
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable {
                            // Sets the mark to the newest visible timestamp, which hides every
                            // message up to it on both tabs while later, larger timestamps still
                            // appear. Example: visible stamps 1200 and 1500 give clearedAt 1500.
                            clearedAt = displayMsgs.maxOfOrNull { it.timestamp } ?: 0L
                        }.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = Color(0xFFE53935), fontSize = 11.sp
                    )
                }
            }
            // The history tab uses a fixed 160.dp area, and the chat tab uses a smaller 80.dp one.
            if (tabState == 1) {
                // === 历史记录：消息 + 时间 ===
                Box(Modifier.fillMaxWidth().height(160.dp)) {
                    if (displayMsgs.isEmpty()) {
                        Text(
                            "暂无历史记录",
                            modifier = Modifier.align(Alignment.Center),
                            color = timeColor,
                            fontSize = 12.sp
                        )
                    } else {
                        // Unlike the chat tab, history is not reversed, so items run from top to
                        // bottom in list order.
                        LazyColumn(
                            Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The key joins player and timestamp, so each player/timestamp pair
                            // must be unique in the list; lazy lists reject duplicate keys at
                            // runtime.
                            items(displayMsgs, key = { "${it.player}_${it.timestamp}" }) { msg ->
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // The user's own lines use the accent colour; maxLines = 1
                                    // cuts long text to one line so each row keeps its time on the
                                    // right.
                                    Text(
                                        "${msg.player}：${msg.text}",
                                        color = if (msg.player == myName) accentColor else textColor,
                                        fontSize = 12.sp,
                                        maxLines = 1
                                    )
                                    // Renders the time of day in 24-hour HH:mm using the device's
                                    // default time zone. For example, 9:05 in the evening shows as
                                    // 21:05, and a non-positive timestamp shows as "--:--".
                                    val timeStr = if (msg.timestamp <= 0L) "--:--" else {
                                        val cal = java.util.Calendar.getInstance().apply { timeInMillis = msg.timestamp }
                                        String.format("%02d:%02d", cal.get(java.util.Calendar.HOUR_OF_DAY), cal.get(java.util.Calendar.MINUTE))
                                    }
                                    Text(
                                        timeStr,
                                        color = timeColor,
                                        fontSize = 10.sp
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // === 聊天 ===
                Box(Modifier.fillMaxWidth().height(80.dp)) {
                    // Shown when nothing is left after filtering, including right after a clear.
                    if (displayMsgs.isEmpty()) {
                        Text(
                            "还没有消息，跟对方打个招呼吧",
                            modifier = Modifier.align(Alignment.Center),
                            color = timeColor,
                            fontSize = 12.sp
                        )
                    } else {
                        // reverseLayout draws the list's first element at the bottom and starts
                        // the view there. A newest-first list therefore keeps the latest message
                        // at the bottom edge, and older ones stack above it.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            reverseLayout = true,
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Uses the same player/timestamp key as history, so the same
                            // uniqueness rule applies here.
                            items(displayMsgs, key = { "${it.player}_${it.timestamp}" }) { msg ->
                                ChatBubble(msg = msg, mine = msg.player == myName)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(6.dp))
                // 快捷语（点击直接发送），下方为输入栏 + 发送
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Tapping a preset sends it at once without a blank check and leaves the typed
                    // draft as it is.
                    items(presets) { phrase ->
                        Surface(
                            shape = RoundedCornerShape(16.dp),
                            color = presetBubbleColor,
                            modifier = Modifier.clickable { onSend(phrase) }
                        ) {
                            Text(
                                phrase,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                                color = presetTextColor,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // singleLine stops Enter from adding new lines; the field takes whatever width
                    // the send button leaves.
                    OutlinedTextField(
                        value = chatInput,
                        onValueChange = { chatInput = it },
                        modifier = Modifier.weight(1f),
                        textStyle = LocalTextStyle.current.copy(color = textColor, fontSize = 13.sp),
                        placeholder = { Text("输入消息") },
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = accentColor,
                            focusedBorderColor = accentColor,
                            unfocusedBorderColor = inputBorderColor
                        ),
                        singleLine = true
                    )
                    Spacer(Modifier.width(8.dp))
                    // The button is enabled only when the draft has a non-whitespace character.
                    // The raw draft, untrimmed, goes to onSend, and then the field is emptied.
                    Button(
                        onClick = { onSend(chatInput); chatInput = "" },
                        modifier = Modifier.height(44.dp),
                        enabled = chatInput.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = buttonContainerColor,
                            contentColor = buttonContentColor
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        Text("发送")
                    }
                }
            }
        }
    }
}

/**
 * 对方发来消息时短暂弹出的浮动气泡（约 4s 后自动消失）。
 */
@Composable
fun IncomingMsgBubble(
    msg: GomoMsg?,
    myName: String,
    modifier: Modifier = Modifier
) {
    // 只响应对方发来的最新 1 条；保留最后一条内容，可见性单独控制，便于 fadeOut 退场动画。
    var bubbleMsg by remember { mutableStateOf<GomoMsg?>(null) }
    // The last message is kept separately from visibility, so the fadeOut exit still has text to
    // draw after the bubble is hidden.
    var bubbleVisible by remember { mutableStateOf(false) }
    // Keyed on timestamp, player and text rather than on the object itself, so the effect restarts
    // only when one of them changes. A restart cancels any running delay, so a newer message gets
    // a full 4 s of its own.
    LaunchedEffect(msg?.timestamp, msg?.player, msg?.text) {
        // A null message or one from the user is ignored; only the opponent's messages pop up.
        if (msg != null && msg.player != myName) {
            bubbleMsg = msg
            bubbleVisible = true
            // The bubble stays up for 4000 ms before the exit fade begins.
            delay(4000)
            bubbleVisible = false
        }
    }
    // The bubble enters with a fade and slides up from half its own height below, and it leaves
    // with a fade only.
    AnimatedVisibility(
        visible = bubbleVisible && bubbleMsg != null,
        modifier = modifier,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
        exit = fadeOut()
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = incomingBubbleColor,
            shadowElevation = 4.dp
        ) {
            // Safe calls are needed because bubbleMsg is nullable, but the visible condition keeps
            // the bubble hidden until a message has been stored.
            Text(
                "${bubbleMsg?.player}：${bubbleMsg?.text}",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
