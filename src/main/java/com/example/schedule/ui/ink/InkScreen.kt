/*
 * Builds a handwriting-note screen in Compose. The user edits text, sets page count, page number,
 * characters per line and line gap with sliders, picks a paper style and a font, and then asks for
 * a bitmap preview from generateInkNoteBitmap. All screen state lives in remembered variables
 * inside InkScreen, and its buttons and chips mutate that state directly, which drives
 * recomposition. InkBackground, InkCard, InkChip, InkHeader and InkSlider are shared visual
 * building blocks. They take their colours from InkColors and the global isBackgroundDark flag, so
 * the whole screen switches between dark and light palettes together.
 */
package com.example.schedule.ui.ink

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.ui.theme.isBackgroundDark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通用渐变背景
 */
@Composable
fun InkBackground(content: @Composable BoxScope.() -> Unit) {
    // Fills the whole available space and paints a top-to-bottom two-stop gradient.
    // isBackgroundDark picks the stops, so the backdrop follows the theme without callers passing
    // any colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        if (isBackgroundDark()) Color(0xFF0E1424) else Color(0xFFF4F6FC),
                        if (isBackgroundDark()) Color(0xFF121A30) else Color(0xFFEEF3FF)
                    )
                )
            )
    ) {
        content()
    }
}

/**
 * 通用内容卡片 — 圆角容器，浅色主题下带阴影
 */
@Composable
fun InkCard(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(10.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // The shadow appears only in the light theme (2.dp). In dark mode the elevation is 0.dp, so
    // the card is told apart only by its selectedBackground colour. Content sits in a Column with
    // 16.dp inner padding and the caller's vertical arrangement, which defaults to 10.dp gaps.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(22.dp),
        color = InkColors.selectedBackground,
        shadowElevation = if (isBackgroundDark()) 0.dp else 2.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = verticalArrangement
        ) {
            content()
        }
    }
}

/**
 * 选择标签芯片 — 排版/行间距/字符等单选项
 */
@Composable
fun InkChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // A 999.dp corner radius is clamped to half the chip's height, so the chip always renders as a
    // full pill whatever its text length.
    val chipShape = RoundedCornerShape(999.dp)
    // Selection is shown three ways at once: inkColor background, white text and bold weight.
    // Unselected chips use the secondary text colour as their fill.
    val bgColor = if (selected) InkColors.inkColor else InkColors.textSecondary
    val textColor = if (selected) Color.White else InkColors.strokeColor

    // clip comes before background and clickable, so both the fill and the touch ripple stay
    // inside the pill shape. Padding comes last, so the whole padded area is tappable.
    Box(
        modifier = Modifier
            .clip(chipShape)
            .background(bgColor)
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        Text(text = text, color = textColor, fontSize = 12.5.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}

/**
 * @param navController 导航控制器
 */
@Composable
fun InkScreen(navController: NavController) {

    // The context is captured here because generateInkNoteBitmap needs it from inside a coroutine,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // This scope is tied to the composition, so preview and clear coroutines are cancelled if
    // InkScreen leaves the screen.
    val scope = rememberCoroutineScope()

    // Both TextFields on the screen bind to this one state, so typing in either field updates the
    // other and also the summary.
    var content by remember { mutableStateOf("滕王阁序\n豫章故郡，洪都新府。星分翼轸，地接衡庐。襟三江而带五湖，控蛮荆而引瓯越。\n物华天宝，龙光射牛斗之墟；人杰地灵，徐孺下陈蕃之榻。") }
    val pages = remember { mutableIntStateOf(4) }
    var pageCount by pages
    var pageIndex by remember { mutableIntStateOf(0) }
    var charCount by remember { mutableIntStateOf(8) }
    var rowGap by remember { mutableIntStateOf(20) }
    // paperIndex and fontIndex are zero-based positions into papers and fonts. The defaults select
    // the fourth paper style and the third font.
    var paperIndex by remember { mutableIntStateOf(3) }
    var fontIndex by remember { mutableIntStateOf(2) }
    // hasGenerated switches the right panel between the hint text and the summary, preview and
    // save-format block.
    var hasGenerated by remember { mutableStateOf(false) }
    // realFonts is used only as a 0/1 toggle: it sets the label on the save-row button and is
    // reset to 0 by the regenerate chip.
    var realFonts by remember { mutableIntStateOf(0) }
    // previewBitmap is null until a preview succeeds. Generate, clear, regenerate and the font
    // toggle all set it back to null.
    var previewBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // saveIndex is 0 for docx and 1 for pdf, matching the two save-format chips.
    var saveIndex by remember { mutableIntStateOf(0) }
    // statusMessage is shown under the right panel only when it is non-empty. The photo chip, the
    // parse, preview, save and export buttons write it, and nothing on this screen clears it.
    val status = remember { mutableStateOf("") }
    var statusMessage by status
    // Saving and exporting run one at a time: the piece that runs clears the flag when it is done.
    val busy = remember { mutableStateOf(false) }

    // 字体：1-4 为清松手写，5-8 为其它 TTF
    val fonts = listOf(
        "清松手写 1" to "ink/JasonHandwriting1.ttf",
        "清松手写 2" to "ink/JasonHandwriting2.ttf",
        "清松手写 3" to "ink/JasonHandwriting3.ttf",
        "清松手写 4" to "ink/JasonHandwriting4.ttf",
        "栗壳坚坚体" to "ink/LiKeJianJianTi-Regular.ttf",
        "辰宇落雁体" to "ink/ChenYuluoyan-Thin-Mono.ttf",
        "沐瑶软笔" to "ink/MuYaoRuanBi.ttf",
        "沐瑶随心" to "ink/MuYaoSuiXin.ttf"
    )
    // Seven paper styles are laid out as a row of four followed by a row of three, so paperIndex
    // ranges from 0 to 6.
    val papers = listOf("方格稿纸", "横线信纸", "白纸", "田字格", "点阵纸", "英语四线格", "黄横线本")

    // summary is recomputed on every recomposition from the first line of content. With the
    // default text, the first line is the four-character title, and take(10) keeps all of it.
    InkBackground {
        // 摘要信息：从第一行取前 10 个字符
        val summary = content.lines().firstOrNull()?.take(10) ?: "未输入"

        InkCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            // ========== 标题行 ==========
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                InkHeader(title = "拍题笔记", subtitle = "输入文本或路径，选择排版后生成预览")
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The chip shows as selected while a note has been generated. Tapping it
                    // returns the screen to its pre-generation state but keeps the text, sliders,
                    // paper and font choices.
                    InkChip("重新生成", hasGenerated) {
                        hasGenerated = false; previewBitmap = null; realFonts = 0; saveIndex = 0
                    }
                    // This chip only writes a status message. No other state changes.
                    InkChip("拍照识别", false) { statusMessage = "正在拍照识别…" }
                }
            }

            // The two panels each take weight(1f), so they split the card width equally whatever
            // their content.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Surface(
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                    color = InkColors.panelBackground
                ) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // InkSlider truncates the float to Int, so dragging to 7.8 stores 7. The
                        // page count therefore moves in whole steps from 1 to 10.
                        InkSlider(label = "页数（1-10）", value = pageCount, valueRange = 1f..10f, onValueChange = { pageCount = it })
                        // The upper bound follows pageCount: with pageCount 4 the range is 1..4.
                        // Changing pageCount does not itself clamp an already stored pageIndex.
                        InkSlider(label = "页码页码（1-${pageCount}）", value = pageIndex, valueRange = 1f..pageCount.toFloat(), onValueChange = { pageIndex = it })
                        InkSlider(label = "每行字数（5-10）", value = charCount, valueRange = 5f..10f, onValueChange = { charCount = it })
                        InkSlider(label = "行间距（10-50）", value = rowGap, valueRange = 10f..50f, onValueChange = { rowGap = it })

                        Text(text = "习字纸样式", color = InkColors.highlightColor, fontSize = 11.sp)

                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // The first row covers indices 0–3, so the loop index can be used
                            // directly as paperIndex.
                            papers.take(4).forEachIndexed { i, label ->
                                InkChip(text = label, selected = paperIndex == i) { paperIndex = i }
                            }
                        }
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // drop(4) restarts the loop index at 0, so 4 is added back to get the
                            // true position. For example, the fifth style (i = 0) stores
                            // paperIndex 4.
                            papers.drop(4).forEachIndexed { i, label ->
                                val idx = i + 4
                                InkChip(text = label, selected = paperIndex == idx) { paperIndex = idx }
                            }
                        }

                        Text(text = "字体选择", color = InkColors.highlightColor, fontSize = 11.sp)

                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Destructuring takes only the display name. The asset path in the
                            // second element is not read anywhere on this screen.
                            fonts.take(4).forEachIndexed { i, (name, _) ->
                                InkChip(text = name, selected = fontIndex == i) { fontIndex = i }
                            }
                        }
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // As with the papers, i + 4 maps the second row back to fonts indices
                            // 4–7.
                            fonts.drop(4).forEachIndexed { i, (name, _) ->
                                val idx = i + 4
                                InkChip(text = name, selected = fontIndex == idx) { fontIndex = idx }
                            }
                        }

                        Text(text = "原文", color = InkColors.highlightColor, fontSize = 11.sp)
                        // This larger editor (8 to 12 lines) shares the content state with the
                        // smaller field in the right panel.
                        TextField(
                            value = content,
                            onValueChange = { content = it },
                            modifier = Modifier.fillMaxWidth(),
                            minLines = 8, maxLines = 12,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = InkColors.textSecondary,
                                unfocusedContainerColor = InkColors.textSecondary,
                                focusedTextColor = InkColors.textPrimary,
                                unfocusedTextColor = InkColors.textPrimary,
                                focusedIndicatorColor = InkColors.inkColor,
                                unfocusedIndicatorColor = InkColors.inkColor
                            )
                        )
                    }
                }

                // ---------- 右侧：输入路径 + 笔记结果 ----------
                Surface(
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                    color = InkColors.panelBackground
                ) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(text = "生成与预览", color = InkColors.highlightColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)

                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            color = InkColors.textSecondary
                        ) {
                            Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                Text(text = "输入文本或路径（txt / docx / pdf）", color = InkColors.highlightColor, fontSize = 11.sp)
                                // This second editor on the same content is labelled for text or a
                                // file path. Here the value is passed to the bitmap generator
                                // unchanged, with no path handling.
                                TextField(
                                    value = content,
                                    onValueChange = { content = it },
                                    modifier = Modifier.fillMaxWidth(),
                                    minLines = 3, maxLines = 5, singleLine = false,
                                    colors = TextFieldDefaults.colors(
                                        focusedContainerColor = InkColors.textSecondary,
                                        unfocusedContainerColor = InkColors.textSecondary,
                                        focusedTextColor = InkColors.textPrimary,
                                        unfocusedTextColor = InkColors.textPrimary,
                                        focusedIndicatorColor = InkColors.inkColor,
                                        unfocusedIndicatorColor = InkColors.inkColor
                                    )
                                )
                                Text(text = "支持输入文字或本地路径", color = InkColors.highlightColor2, fontSize = 10.5.sp)
                            }
                        }

                        // Before generation only a centred hint is shown. Afterwards come the
                        // summary, the preview box and the save-format row.
                        if (!hasGenerated) {
                            Text(
                                text = "输入文字或本地路径，选择排版后点击生成按钮预览笔记",
                                color = InkColors.strokeColor,
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // 摘要信息
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                color = InkColors.textSecondary
                            ) {
                                Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    // These five step labels are fixed text. They appear whenever
                                    // hasGenerated is true and do not follow any progress state.
                                    Text(text = "正在识别…", color = InkColors.highlightColor, fontSize = 11.sp)
                                    Text(text = "识别完成", color = InkColors.strokeColor, fontSize = 10.5.sp)
                                    Text(text = "生成笔记…", color = InkColors.highlightColor, fontSize = 11.sp)
                                    Text(text = "根据当前排版真实渲染笔记", color = InkColors.strokeColor, fontSize = 10.5.sp)
                                    Text(text = "生成完成", color = InkColors.strokeColor, fontSize = 10.5.sp)

                                    Text(text = "摘要信息", color = InkColors.highlightColor, fontSize = 11.sp)
                                    // The ellipsis is always appended, even when the summary is
                                    // shorter than ten characters.
                                    Text(text = "已选：$summary…", color = InkColors.strokeColor, fontSize = 10.5.sp)
                                    Text(text = "页数：$pageCount　当前页：$pageIndex　每行字数：$charCount", color = InkColors.strokeColor, fontSize = 10.5.sp)
                                    // papers[paperIndex] and fonts[fontIndex] stay in bounds
                                    // because the only writers are the chips, which set 0–6 and
                                    // 0–7.
                                    Text(text = "行间距：$rowGap　习字纸样式：${papers[paperIndex]}", color = InkColors.strokeColor, fontSize = 10.5.sp)
                                    Text(text = "字体：${fonts[fontIndex].first}", color = InkColors.strokeColor, fontSize = 10.5.sp)
                                }
                            }

                            // 预览区域
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                color = InkColors.textSecondary
                            ) {
                                Column {
                                    Box(
                                        modifier = Modifier.fillMaxWidth().height(140.dp).background(InkColors.textSecondary),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The box keeps a fixed 140.dp height, so the layout does
                                        // not jump when a bitmap arrives or is cleared.
                                        if (previewBitmap != null) {
                                            // previewBitmap is a delegated var, so Kotlin cannot
                                            // smart-cast it after the null check. The !! asserts
                                            // the value just tested. With Image's default content
                                            // scaling, the bitmap fits inside the box.
                                            Image(
                                                bitmap = previewBitmap!!.asImageBitmap(),
                                                contentDescription = "预览笔记",
                                                modifier = Modifier.fillMaxSize()
                                            )
                                        } else {
                                            Text(text = "预览", color = InkColors.highlightColor, fontSize = 18.sp)
                                        }
                                    }
                                    Text(
                                        text = "已根据当前排版真实渲染笔记",
                                        color = InkColors.strokeColor,
                                        fontSize = 10.5.sp,
                                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }

                            // 保存格式选择
                            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "保存格式", color = InkColors.highlightColor, fontSize = 12.sp)
                                Spacer(modifier = Modifier.weight(1f))
                                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                    // Only one format can be selected, because each chip writes a
                                    // fixed value to saveIndex.
                                    InkChip("docx", saveIndex == 0) { saveIndex = 0 }
                                    InkChip("pdf", saveIndex == 1) { saveIndex = 1 }
                                }
                                Spacer(modifier = Modifier.width(6.dp))
                                // Flips realFonts between 0 and 1 and clears the preview, so the
                                // placeholder shows until the next preview request.
                                Button(
                                    onClick = {
                                        realFonts = if (realFonts > 0) 0 else 1
                                        previewBitmap = null
                                    },
                                    shape = RoundedCornerShape(999.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = InkColors.inkColor,
                                        contentColor = Color.White
                                    ),
                                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                                ) {
                                    Text(text = if (realFonts > 0) "预览模式" else "真实字体")
                                }
                            }
                        }

                        // Sits outside the hasGenerated branch, so status text is visible both
                        // before and after generation.
                        if (statusMessage.isNotEmpty()) {
                            Text(text = statusMessage, color = InkColors.strokeColor, fontSize = 10.5.sp)
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Marks the note as generated and resets the preview and the save format (to
                // docx). The chosen font is kept.
                Button(
                    onClick = {
                        hasGenerated = true
                        previewBitmap = null
                        saveIndex = 0
                    },
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = InkColors.inkColor,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(text = "生成笔记")
                }
                // Only sets the status text. The content is not read.
                OutlinedButton(
                    onClick = { statusMessage = "正在解析…" },
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = InkColors.highlightColor),
                    border = null
                ) {
                    Text(text = "解析")
                }
                // The coroutine starts on the composition scope's main-thread context, so
                // generateInkNoteBitmap runs there unless it switches dispatchers itself.
                Button(
                    onClick = {
                        if (content.trim().isEmpty()) statusMessage = "先写点内容"
                        else scope.launch {
                            // Font and paper indices are shifted by one before being passed, so
                            // the first font goes as 1. Page count, page number, characters per
                            // line and line gap go through as the slider values. Any Exception
                            // becomes a null bitmap instead of reaching the coroutine scope.
                            val bmp = try { generateInkNoteBitmap(context, content, fontIndex + 1, paperIndex + 1, pageCount, pageIndex, charCount, rowGap) } catch (_: Exception) { null }
                            // A null result shows the failure message and also clears any earlier
                            // preview, because previewBitmap is assigned either way.
                            withContext(Dispatchers.Main) { previewBitmap = bmp; statusMessage = if (bmp != null) "已生成预览" else "预览失败" }
                        }
                    },
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = InkColors.inkColor,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    Text(text = "预览")
                }
                // The red container marks this as the destructive action.
                Button(
                    onClick = {
                        scope.launch {
                            // Drops the preview and returns to the pre-generation panel. The
                            // content text, sliders, chip selections and status message are all
                            // left unchanged.
                            previewBitmap = null; hasGenerated = false
                        }
                    },
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE45858), contentColor = Color.White),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    Text(text = "清空笔记")
                }
            }

            // Once a preview stands: save every page to the gallery, share the previewed page, and
            // export every page in the format the chips above pick. The pages are rendered by
            // InkRenderer (through RenderInkBitmapFunction for the exports) from the text, font,
            // paper, 每行字数 and 行间距, with the preview's messiness.
            val shown = previewBitmap
            if (shown != null) {
                @Suppress("UNCHECKED_CAST")
                val pageAt = RenderInkBitmapFunction(context, fonts, mutableStateOf(content), mutableIntStateOf(fontIndex), mutableIntStateOf(paperIndex),
                    mutableIntStateOf(30), mutableIntStateOf(30), mutableIntStateOf(0), mutableIntStateOf(0)) as (Int) -> Bitmap?
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = {
                        busy.value = true
                        InkRenderer.lineSettings = charCount to rowGap
                        scope.launch {
                            saveAllPages(context, pages, fonts, mutableStateOf(content), mutableIntStateOf(fontIndex), mutableIntStateOf(paperIndex),
                                mutableIntStateOf(30), mutableIntStateOf(30), mutableIntStateOf(0), mutableIntStateOf(0), busy, status)
                        }
                    }, enabled = !busy.value) { SaveButtonLabel(pages) }
                    Button(onClick = { scope.launch { shareBitmap(context, shown) } }) { InkShareLabel() }
                    Button(onClick = {
                        busy.value = true
                        InkRenderer.lineSettings = charCount to rowGap
                        scope.launch {
                            if (saveIndex == 1) InkScreenPdfExport(pages, context, pageAt, busy, status).run()
                            else InkScreenWordExport(pages, context, pageAt, busy, status).run()
                        }
                    }, enabled = !busy.value) {
                        if (saveIndex == 1) with(InkScreenPdfButtonLabel(pages)) { Content() }
                        else with(InkScreenWordButtonLabel(pages)) { Content() }
                    }
                }
            }
        }
    }
}

/**
 * Stacks a bold title above a smaller subtitle, start-aligned with a little top and bottom padding
 * so it lines up with the chips beside it.
 */
@Composable
fun InkHeader(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(start = 4.dp, top = 6.dp, bottom = 2.dp)) {
        Text(text = title, color = InkColors.highlightColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text(text = subtitle, color = InkColors.strokeColor, fontSize = 11.sp, modifier = Modifier.padding(top = 1.dp))
    }
}

/**
 * Holds no state of its own: the caller owns value and receives each change as an Int truncated
 * from the slider's float position.
 */
@Composable
fun InkSlider(label: String, value: Int, valueRange: ClosedFloatingPointRange<Float>, onValueChange: (Int) -> Unit) {
    Column(horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = label, color = InkColors.highlightColor, fontSize = 12.sp)
            // The current value is shown with a percent sign for every slider, whatever its range.
            Text(text = "$value%", color = InkColors.strokeColor, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }
        // No steps are set, so the thumb moves continuously. toInt() truncates toward zero, and
        // each whole number is reached only once the thumb passes it.
        Slider(value = value.toFloat(), onValueChange = { onValueChange(it.toInt()) }, valueRange = valueRange, colors = SliderDefaults.colors(thumbColor = InkColors.inkColor, activeTrackColor = InkColors.inkColor, inactiveTrackColor = InkColors.textSecondary))
    }
}
