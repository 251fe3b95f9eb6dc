/*
 * Shared Compose building blocks for the word screens: headers, buttons, chips, cards, dividers,
 * empty states and a large word detail block. Every piece reads its colours from TwColors, and
 * backgrounds and card shadows also read isBackgroundDark(), so they follow the current theme;
 * callers pass a colour only where a parameter allows an override. wordDetails is the main
 * consumer. It stacks sections separated by twDivider, passes the etymology list to
 * etymologySection, which keeps its own collapsed state, and uses highlightMatches to mark the
 * headword inside example sentences. buildSentenceText turns a tokenised sentence into coloured
 * text for a caller to render.
 */
package com.example.schedule.ui.anchor

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.tw.TwEtymology
import com.example.schedule.data.tw.TwSentenceUi
import com.example.schedule.data.tw.TwWord
import com.example.schedule.ui.theme.isBackgroundDark
import java.util.Locale

// 词王公共组件
@Composable
fun labelValue(label: String, value: String, color: Color? = null, modifier: Modifier = Modifier) {
    // The value is drawn above its label and both are centred. A null color falls back to
    // TwColors.iconColor(), so only callers that want a custom value colour need to set it.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = color ?: TwColors.iconColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // A fixed 2dp gap keeps the small 11sp label tight under the larger 18sp value.
        Spacer(Modifier.height(2.dp))
        Text(
            text = label,
            color = TwColors.highlightColor(),
            fontSize = 11.sp
        )
    }
}

// 页内顶部栏
@Composable
fun topBar(
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {}
) {
    // The row has three parts: an optional back button, a title column that takes all free width,
    // and the trailing slot. Because of the title column's weight, the trailing slot always sits
    // at the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no onBack, both the button and its 10dp spacer are left out, so the title starts at
        // the 16dp row padding.
        if (onBack != null) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(TwColors.containerColor())
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = "返回",
                    modifier = Modifier.size(20.dp),
                    tint = TwColors.iconColor()
                )
            }
            Spacer(Modifier.width(10.dp))
        }
        // weight(1f) gives the title column the width left after the back button and trailing row
        // are measured. This lets the single-line title ellipsize instead of pushing the trailing
        // actions off the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = title,
                color = TwColors.iconColor(),
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Null, empty and whitespace-only subtitles are all treated as absent, so no empty
            // second line takes up height.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }
        // Trailing content is laid out in its own row with 6dp gaps, so callers can emit several
        // icons without adding spacing themselves.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) { trailing() }
    }
}

// 小节标题（带可选右侧操作）
@Composable
fun sectionHeader(text: String, action: String? = null, onAction: (() -> Unit)? = null) {
    // The title takes weight(1f), which pushes the optional action text to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 18.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = TwColors.iconColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // A null action hides the text entirely. A non-null action with a null onAction is still
        // shown but gets no clickable modifier, so it acts as a plain caption.
        if (action != null) {
            Text(
                text = action,
                modifier = if (onAction != null) Modifier.clickable(onClick = onAction) else Modifier,
                color = TwColors.primaryColor,
                fontSize = 12.sp
            )
        }
    }
}

// 渐变实心按钮
@Composable
fun gradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean = true,
    icon: (@Composable () -> Unit)? = null
) {
    // The interaction source is remembered so that one instance is both given to clickable and
    // observed here. A new instance on each recomposition would lose the pressed state.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // Pressing shrinks the button to 97% and releasing animates it back to full size. The ripple
    // is switched off below (indication = null), so this animation is the only press feedback.
    // When primary is false, the press still animates, but the click lambda never calls onClick.
    val scale by animateFloatAsState(if (pressed) 0.97f else 1f, label = "twBtn")
    // Primary buttons use a horizontal gradient from TwColors.primaryColor to
    // TwColors.accentColor. The other case passes the same colour for both stops, which paints a
    // flat fill through the same background call.
    val brush = if (primary) {
        Brush.horizontalGradient(listOf(TwColors.primaryColor, TwColors.accentColor))
    } else {
        Brush.horizontalGradient(listOf(Color(0xFFCBD5E8), Color(0xFFCBD5E8)))
    }
    // scale comes before clip and background, so the whole pill shrinks when pressed, not just its
    // content. A 999dp corner radius exceeds any realistic button height, which gives fully
    // rounded ends.
    Row(
        modifier = modifier
            .scale(scale)
            .clip(RoundedCornerShape(999.dp))
            .background(brush)
            .clickable(interactionSource = interaction, indication = null, onClick = { if (primary) onClick() })
            .padding(horizontal = 22.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The optional icon is placed directly before the text with no spacer, so any gap must
        // come from the icon composable itself.
        icon?.invoke()
        Text(
            text = text,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

// 标签
@Composable
fun tagLabel(text: String, textColor: Color, background: Color, modifier: Modifier = Modifier) {
    // Like the buttons, the tag uses a 999dp corner radius for pill ends. Both colours are
    // required parameters; this tag has no theme fallback.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .background(background)
            .padding(horizontal = 9.dp, vertical = 3.dp)
    ) {
        // maxLines = 1 is set without an overflow setting, so longer text is clipped at the edge
        // rather than wrapped.
        Text(
            text = text,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

// 单词发音行（音标 + 喇叭按钮）
@Composable
fun wordPlayRow(word: TwWord, useUs: Boolean, playing: Boolean, onPlay: () -> Unit, fontSize: Int) {
    // The phonetic text and the play button share one row, 8dp apart. useUs alone decides which of
    // the two phonetic fields is shown.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        val phonetic = if (useUs) word.phoneticUs else word.phoneticUk
        // A blank phonetic leaves only the play button, so words without a transcription still
        // offer audio.
        if (phonetic.isNotBlank()) {
            // The phonetic size is the caller's fontSize times 0.34, clamped to 12–18sp. For
            // example, fontSize 40 gives 13.6sp, 30 gives 10.2 raised to 12, and 60 gives 20.4
            // lowered to 18.
            Text(
                text = "/ $phonetic /",
                color = TwColors.highlightColor(),
                fontSize = (fontSize * 0.34f).coerceIn(12f, 18f).sp,
                fontWeight = FontWeight.Medium
            )
        }
        // While playing, the background becomes the primary colour at 16% alpha and the icon
        // switches to Stop. The same onPlay is called in both states, so the caller decides
        // whether a tap starts or stops playback.
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(if (playing) TwColors.primaryColor.copy(alpha = 0.16f) else TwColors.containerColor())
                .clickable(onClick = onPlay),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (playing) Icons.Rounded.Stop else Icons.AutoMirrored.Rounded.VolumeUp,
                contentDescription = "发音",
                modifier = Modifier.size(18.dp),
                tint = TwColors.primaryColor
            )
        }
    }
}

// 单词释义块：词性 + 中文释义 + 例句 + 短语 + 近义词 + 同根词 + 词源
@Composable
fun wordDetails(
    word: TwWord?,
    expanded: Boolean,
    showEtymology: Boolean,
    showDivider: Boolean,
    onPlaySentence: (String) -> Unit,
    modifier: Modifier = Modifier,
    showMeaning: Boolean = false,
    showExtras: Boolean = true
) {
    // A null word renders nothing, not even an empty column, so callers can pass a word that has
    // not loaded yet.
    if (word == null) return
    // expanded controls the meanings block and the Chinese lines inside sentences, phrases and
    // synonyms. showExtras gates sentences, phrases, synonyms and related words, and showEtymology
    // gates only the etymology list. Each section after the meanings is drawn only when its data
    // is non-empty, and each draws its own twDivider inside its condition, so a hidden section
    // leaves no stray divider.
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // 释义
        if (expanded && word.trans.isNotEmpty()) {
            // The meanings row uses a fixed 38dp label column so the translation lines start at
            // the same x position.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 6.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "释义",
                    modifier = Modifier.width(38.dp),
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp
                )
                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    for (trans in word.trans) {
                        Row(verticalAlignment = Alignment.Top) {
                            // A blank part of speech skips its 34dp column, so that translation
                            // starts further left than entries that have one.
                            if (trans.pos.isNotBlank()) {
                                Text(
                                    text = trans.pos,
                                    modifier = Modifier
                                        .width(34.dp)
                                        .padding(top = 2.dp),
                                    color = TwColors.tintColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                            Text(
                                text = trans.cn,
                                color = TwColors.iconColor(),
                                fontSize = 14.5.sp,
                                lineHeight = 21.sp
                            )
                        }
                    }
                }
            }
        }
        // 例句
        if (showExtras && word.sentences.isNotEmpty()) {
            twDivider()
            Column(
                Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "例句",
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp
                )
                // Each sentence gets its own play button, which passes the plain sentence.text,
                // not the highlighted AnnotatedString, to onPlaySentence.
                for (sentence in word.sentences) {
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Box(
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .size(26.dp)
                                .clip(CircleShape)
                                .background(TwColors.containerColor())
                                .clickable(onClick = { onPlaySentence(sentence.text) }),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.PlayArrow,
                                contentDescription = "播放例句",
                                modifier = Modifier.size(15.dp),
                                tint = TwColors.primaryColor
                            )
                        }
                        Spacer(Modifier.width(8.dp))
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // highlightMatches marks every case-insensitive, non-overlapping
                            // occurrence of the headword in the sentence.
                            Text(
                                text = highlightMatches(sentence.text, word.word),
                                color = TwColors.iconColor(),
                                fontSize = 14.sp,
                                lineHeight = 20.sp
                            )
                            // The Chinese translation appears only when expanded and non-blank, so
                            // collapsed mode shows the English sentence alone.
                            if (expanded && sentence.cn.isNotBlank()) {
                                Text(
                                    text = sentence.cn,
                                    color = TwColors.highlightColor(),
                                    fontSize = 12.5.sp,
                                    lineHeight = 18.sp
                                )
                            }
                        }
                    }
                }
            }
        }
        // 短语
        if (showExtras && word.phrases.isNotEmpty()) {
            twDivider()
            Column(
                Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "短语",
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp
                )
                for (phrase in word.phrases) {
                    Row(verticalAlignment = Alignment.Top) {
                        // weight(1f, fill = false) lets a long phrase shrink and wrap rather than
                        // crowd out the translation. A short phrase keeps its natural width, so
                        // the translation follows it directly.
                        Text(
                            text = phrase.text,
                            modifier = Modifier.weight(1f, fill = false),
                            color = TwColors.iconColor(),
                            fontSize = 13.5.sp
                        )
                        if (expanded) {
                            Text(
                                text = phrase.cn,
                                modifier = Modifier.padding(start = 10.dp),
                                color = TwColors.highlightColor(),
                                fontSize = 12.sp,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
            }
        }
        // 近义词
        if (showExtras && word.synos.isNotEmpty()) {
            twDivider()
            Column(
                Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "近义",
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp
                )
                // The part-of-speech column is always 34dp, even when syn.pos is blank, so every
                // synonym row starts its words at the same offset.
                for (syn in word.synos) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = syn.pos,
                            modifier = Modifier.width(34.dp),
                            color = TwColors.tintColor,
                            fontSize = 11.5.sp
                        )
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            if (expanded && syn.cn.isNotBlank()) {
                                Text(
                                    text = syn.cn,
                                    color = TwColors.iconColor(),
                                    fontSize = 12.5.sp
                                )
                            }
                            // All synonyms in an entry are joined into one line separated by " /
                            // ". For example, words ["big", "large"] show as "big / large".
                            Text(
                                text = syn.words.joinToString(" / "),
                                color = TwColors.primaryColor,
                                fontSize = 12.5.sp,
                                lineHeight = 18.sp
                            )
                        }
                    }
                }
            }
        }
        // 同根词
        if (showExtras && (word.relRoot.isNotBlank() || word.relGroups.isNotEmpty())) {
            // The section appears if there is a root or at least one group. Either part may be
            // missing while the other still renders.
            twDivider()
            Column(
                Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "同根词",
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp
                )
                if (word.relRoot.isNotBlank()) {
                    Text(
                        text = "词根：${word.relRoot}",
                        color = TwColors.primaryColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                for (group in word.relGroups) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = group.pos,
                            modifier = Modifier.width(34.dp),
                            color = TwColors.tintColor,
                            fontSize = 11.5.sp
                        )
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // Each related word gets a fixed 90dp column so the Chinese glosses
                            // line up. Glosses longer than two lines end with an ellipsis.
                            for (pair in group.words) {
                                Row(verticalAlignment = Alignment.Top) {
                                    Text(
                                        text = pair.text,
                                        modifier = Modifier.width(90.dp),
                                        color = TwColors.iconColor(),
                                        fontSize = 13.sp
                                    )
                                    Text(
                                        text = pair.cn,
                                        color = TwColors.highlightColor(),
                                        fontSize = 12.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // 词源
        if (showEtymology && word.etymology.isNotEmpty()) {
            // The etymology list goes to etymologySection, which owns the expand/collapse state.
            // wordDetails itself holds no state beyond its parameters.
            twDivider()
            etymologySection(word.etymology)
        }
    }
}

// 可折叠的词源列表
@Composable
fun etymologySection(etymology: List<TwEtymology>) {
    // The collapsed flag is held with remember, not rememberSaveable. It starts closed on first
    // display and resets when this section leaves the composition or the activity is recreated.
    val expanded = remember { mutableStateOf(false) }
    Column(
        Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header row toggles the list, not just the hint text on the right.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "词源",
                modifier = Modifier.weight(1f),
                color = TwColors.highlightColor(),
                fontSize = 12.sp
            )
            // While collapsed, the hint shows how many entries are hidden; for example, three
            // items give "展开 3 条".
            Text(
                text = if (expanded.value) "收起" else "展开 ${etymology.size} 条",
                color = TwColors.primaryColor,
                fontSize = 11.5.sp
            )
        }
        if (expanded.value) {
            Spacer(Modifier.height(6.dp))
            for (item in etymology) {
                // Entries with a blank title show only their description. The 8dp spacer after
                // each entry keeps entries apart either way.
                if (item.title.isNotBlank()) {
                    Text(
                        text = item.title,
                        color = TwColors.iconColor(),
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Text(
                    text = item.desc,
                    color = TwColors.highlightColor(),
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

// 把文本中出现的词整体高亮
fun highlightMatches(s: String, word: String): AnnotatedString {
    // An empty key would make indexOf return start on every pass without advancing, so a blank
    // word returns the text unstyled and the search loop is never entered.
    if (word.isBlank()) return AnnotatedString(s)
    return buildAnnotatedString {
        // Both strings are lowercased with Locale.ROOT so matching ignores case whatever the
        // device locale. The appended pieces are cut from the original s, which keeps its
        // capitalisation.
        val lower = s.lowercase(Locale.ROOT)
        val key = word.lowercase(Locale.ROOT)
        var start = 0
        // The loop alternates plain gaps and styled matches and resumes after each match, so
        // matches never overlap. For s = "Run, run!" and word "run": the match at 0 styles "Run"
        // and start becomes 3. The next match at 5 appends ", " then styles "run", and start
        // becomes 8. No further match exists, so the loop exits and "!" is appended last.
        while (true) {
            val index = lower.indexOf(key, start)
            if (index < 0) break
            append(s.substring(start, index))
            withStyle(SpanStyle(color = TwColors.primaryColor, fontWeight = FontWeight.Bold)) {
                append(s.substring(index, index + key.length))
            }
            start = index + key.length
        }
        // This appends the tail after the last match, or the whole string when nothing matched.
        append(s.substring(start))
    }
}

/**
 * A neutral pill button filled with the container colour. Unlike gradientButton, it keeps the
 * default click indication and has no press scaling.
 */
@Composable
fun pillButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))
            .background(TwColors.containerColor())
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 11.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = TwColors.iconColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// 图标按钮
@Composable
fun iconButton(
    icon: ImageVector,
    description: String,
    tint: Color? = null,
    onClick: () -> Unit
) {
    // A fixed 34dp circular icon button with an 18dp icon. A null tint falls back to
    // TwColors.highlightColor().
    Box(
        modifier = Modifier
            .size(34.dp)
            .clip(CircleShape)
            .background(TwColors.containerColor())
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            icon,
            contentDescription = description,
            modifier = Modifier.size(18.dp),
            tint = tint ?: TwColors.highlightColor()
        )
    }
}

// 筛选胶囊
@Composable
fun twChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Background, text colour and font weight all follow the same selected flag. The chip keeps no
    // state of its own, so it changes only when the caller flips selected, typically in onClick.
    val background = if (selected) TwColors.primaryColor else TwColors.containerColor()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else TwColors.highlightColor(),
            fontSize = 12.5.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

// 全屏渐变背景
@Composable
fun twBackground(content: @Composable BoxScope.() -> Unit) {
    // Both gradient stops are chosen from isBackgroundDark() during composition, so the background
    // changes with the theme. Content is drawn in a BoxScope that fills the screen.
    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        if (isBackgroundDark()) Color(0xFF0E1424) else Color(0xFFF4F6FC),
                        if (isBackgroundDark()) Color(0xFF121A30) else Color(0xFFEEF3FF)
                    )
                )
            )
    ) { content() }
}

// 卡片容器
@Composable
fun TwCard(
    modifier: Modifier = Modifier,
    radius: Float = 22f,
    color: Color? = null,
    padding: Float = 16f,
    content: @Composable ColumnScope.() -> Unit
) {
    // radius and padding are plain Floats converted to dp here. A null color falls back to
    // TwColors.textColor(), and the 2dp shadow is dropped when the background is dark.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(radius.dp),
        color = color ?: TwColors.textColor(),
        shadowElevation = if (isBackgroundDark()) 0.dp else 2.dp
    ) {
        // Content goes into a padded Column, so callers write ColumnScope children and get
        // vertical stacking by default.
        Column(Modifier.padding(padding.dp)) { content() }
    }
}

/**
 * A 1dp horizontal rule inset 20dp from each side, used between the sections of wordDetails.
 */
@Composable
fun twDivider() {
    // padding is applied before height and background, so the divider takes 13dp of vertical space
    // but only the inner 1dp strip is painted.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 6.dp)
            .height(1.dp)
            .background(TwColors.dividerColor())
    )
}

// 空状态
@Composable
fun emptyState(text: String, sub: String? = null, action: (@Composable () -> Unit)? = null) {
    // A centred empty-state column with 48dp above and below. The placeholder glyph's colour
    // depends on isBackgroundDark().
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "◌",
            color = if (isBackgroundDark()) Color(0xFF3A4666) else Color(0xFFD3DCEC),
            fontSize = 40.sp
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = text,
            color = TwColors.iconColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // sub is shown whenever it is non-null, including an empty string. topBar, by contrast,
        // also hides blank subtitles.
        if (sub != null) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = sub,
                color = TwColors.highlightColor(),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
        // The action slot and its 14dp spacer are added only when an action composable is given.
        action?.let {
            Spacer(Modifier.height(14.dp))
            it()
        }
    }
}

// 把一个句子拼成可着色的 AnnotatedString
@Composable
fun buildSentenceText(ui: TwSentenceUi): AnnotatedString = buildAnnotatedString {
    // A single space is appended before every token except the first, so the result never starts
    // or ends with a separator.
    ui.tokens.forEachIndexed { index, item ->
        if (index > 0) append(" ")
        // Branches are tested in order, so a token with skip set is always dimmed to half-alpha
        // highlightColor, whatever its state. A token with state 2 shows its full text, coloured
        // TwColors.backgroundColor when wrong is set and TwColors.borderColor otherwise.
        when {
            item.skip -> withStyle(SpanStyle(color = TwColors.highlightColor().copy(alpha = 0.5f))) { append(item.text) }
            item.state == 2 -> withStyle(
                SpanStyle(color = if (item.wrong) TwColors.backgroundColor
                else TwColors.borderColor)
            ) { append(item.text) }
            // For state 1, the typed input is drawn bold in borderColor, followed by a "▏" mark,
            // then the text with as many leading characters dropped as were typed. For example,
            // text "apple" with input "ap" renders "ap▏ple". If input is longer than text, drop
            // returns an empty string, so only the input and the mark show.
            item.state == 1 -> {
                withStyle(SpanStyle(color = TwColors.borderColor, fontWeight = FontWeight.Bold)) {
                    append(item.input.orEmpty())
                }
                withStyle(SpanStyle(color = TwColors.primaryColor)) { append("▏") }
                withStyle(SpanStyle(color = TwColors.iconColor())) {
                    append(item.text.drop(item.input.orEmpty().length))
                }
            }
            else -> withStyle(SpanStyle(color= TwColors.iconColor())) {append(item.text)}
        }
    }
}
