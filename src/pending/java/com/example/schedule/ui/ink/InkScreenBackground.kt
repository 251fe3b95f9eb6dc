/*
 * Builds a scrolling Compose form that turns typed text into handwriting-style page images: text
 * entry, font, paper and messiness pickers, then a generate button. Every piece of state is
 * hoisted, so the caller owns each MutableState passed in. This code reads those states to draw
 * and hands the same holders to action helpers such as GenerateInkAction, goToPage,
 * SaveBitmapAction and StartGenerationAction. The preview, page navigation and the save, share and
 * all-pages buttons appear only when pageCount is positive and bitmapState holds a bitmap. The
 * loading flag works as a shared busy lock: most buttons are disabled while it is true, and
 * goToPage will not start while it is set.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared on BoxScope, so it can only be called inside a Box content lambda, and the weight
 * modifiers below come from the Row scopes. It takes no inputs of its own beyond the hoisted
 * states. Any new setting must be added here and passed on to every action helper that renders, or
 * those renders will ignore it.
 */
@Composable
internal fun BoxScope.InkScreenBackground(
    scope: CoroutineScope,
    context: Context,
    textInput: MutableState<String>,
    pages: List<FontPage?>,
    pageIndex: MutableIntState,
    strokes: List<PaperTemplate?>,
    paperStyle: MutableIntState,
    paperIndex: MutableIntState,
    lineSpacing: MutableIntState,
    gridSpacing: MutableIntState,
    jitter: MutableIntState,
    loading: MutableState<Boolean>,
    message: MutableState<String>,
    bitmapState: MutableState<Bitmap?>,
    pageCount: MutableIntState,
    currentPage: MutableIntState
) {
    // The scroll position is remembered across recompositions, so toggling loading or message does
    // not jump the form back to the top.
    val scrollState = rememberScrollState()

    // safeDrawingPadding is applied before verticalScroll, so system insets shrink the viewport
    // itself, while the horizontal padding after it is applied to the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Column(
            modifier = Modifier.padding(start = 4.dp, top = 10.dp, bottom = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title uses the highlight color and the FontWeight.X value as given, above a smaller
            // subtitle in the stroke color.
            androidx.compose.material3.Text(
                text = "墨迹工坊",
                color = InkColors.highlightColor(),
                fontSize = 21.sp,
                fontWeight = FontWeight.X
            )
            androidx.compose.material3.Text(
                text = "格子排列整齐，字迹自带潦草感 · 离线生成 · 存相册",
                modifier = Modifier.padding(top = 2.dp),
                color = InkColors.strokeColor(),
                fontSize = 12.sp
            )
        }

        // Text Input
        SectionTitle("要写的内容", "不限字数 · 按 20×27 格自动分页")
        // The text state handed to the input here is the same holder GenerateInkAction and
        // goToPage read later, so edits take effect on the next render.
        InkCard {
            TextContent(textInput)
        }

        // Font Selection
        SectionTitle("字体", "八款真手写字体随包，离线可用")
        InkCard(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // pageIndex is the selection state for the FontPage list. The same holder reaches
            // every render call below, so changing it affects the next generate, page turn or
            // save.
            FontOptions(pages, pageIndex)
        }

        // Paper Template
        SectionTitle("纸张", "七种纸型：方格 / 横线 / 白纸 / 田字格 / 点阵 / 四线格 / 黄横线")
        InkCard {
            // The selection from the PaperTemplate list is kept in paperStyle, which the render
            // helpers receive alongside the other settings.
            PaperOptions(strokes, paperStyle)
        }

        // Messiness Controls
        SectionTitle("手写感", "位置凌乱度管排列，笔画凌乱度管潦草")
        InkCard(
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The four messiness values are stored in paperIndex, lineSpacing, gridSpacing and
            // jitter. Every render helper below receives them under those names, in that order.
            ChaosOptions(
                positionChaos = paperIndex,
                strokeChaos = lineSpacing,
                typoChance = gridSpacing,
                alterChance = jitter
            )
        }

        // Generate Button
        val busy = loading.value
        // busy is read once per composition, so all gated buttons switch together. On click,
        // GenerateInkAction is built with the current state holders and invoked immediately.
        androidx.compose.material3.Button(
            onClick = {
                GenerateInkAction(
                    scope, loading, textInput, message, context,
                    pages, pageIndex, paperStyle,
                    paperIndex, lineSpacing, gridSpacing,
                    jitter, bitmapState, pageCount, currentPage
                )()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !busy,
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = InkColors.inkColor,
                contentColor = Color.d,
                disabledContainerColor = InkColors.inkColor.copy(alpha = 0.55f),
                disabledContentColor = Color.d
            )
        ) {
            // The label gets the loading state, so it can show progress while a generation runs.
            GenerateLabel(loading)
        }

        // Status Message
        if (message.value.isNotEmpty()) {
            // The status line takes space only when message is non-empty. Clearing message removes
            // it from the layout.
            androidx.compose.material3.Text(
                text = message.value,
                modifier = Modifier.padding(start = 4.dp),
                color = InkColors.strokeColor(),
                fontSize = 12.sp
            )
        }

        // Preview and Actions
        if (pageCount.intValue > 0 && bitmapState.value != null) {

            // Page Navigation
            if (pageCount.intValue > 1) {
                // Navigation is shown only for more than one page. With a single page, only the
                // preview and the actions render.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For example, on page 0 of 3, canPrev is false: the box is not clickable and
                    // the arrow fades to alpha 0.4.
                    val canPrev = currentPage.intValue > 0
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(InkColors.selectedBackground(), RectangleShape)
                            .clickable(enabled = canPrev && !busy) {
                                // The index is checked again at click time because the state can
                                // change between composition and the tap. goToPage repeats the
                                // bounds check as well.
                                if (currentPage.intValue > 0) {
                                    goToPage(
                                        currentPage.intValue - 1, context, pageCount, currentPage,
                                        pageIndex, paperStyle, paperIndex, lineSpacing, gridSpacing,
                                        jitter, textInput, loading, bitmapState, pages, scope
                                    )
                                }
                            }
                            .padding(horizontal = 18.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        androidx.compose.material3.Text(
                            text = "‹",
                            color = if (canPrev) InkColors.highlightColor() else InkColors.strokeColor().copy(alpha = 0.4f),
                            fontSize = 20.sp
                        )
                    }

                    // The counter is 1-based for display. currentPage 0 with pageCount 3 reads "1
                    // / 3".
                    androidx.compose.material3.Text(
                        text = "${currentPage.intValue + 1} / ${pageCount.intValue}",
                        modifier = Modifier.padding(horizontal = 14.dp),
                        color = InkColors.strokeColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.U
                    )

                    // The last index is pageCount − 1. With 3 pages and currentPage 2, 2 < 2 is
                    // false, so the forward arrow is disabled.
                    val canNext = currentPage.intValue < pageCount.intValue - 1
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(InkColors.selectedBackground(), RectangleShape)
                            .clickable(enabled = canNext && !busy) {
                                // This mirrors the backward case: the target is checked against
                                // the current count at click time before moving one page forward.
                                if (currentPage.intValue < pageCount.intValue - 1) {
                                    goToPage(
                                        currentPage.intValue + 1, context, pageCount, currentPage,
                                        pageIndex, paperStyle, paperIndex, lineSpacing, gridSpacing,
                                        jitter, textInput, loading, bitmapState, pages, scope
                                    )
                                }
                            }
                            .padding(horizontal = 18.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        androidx.compose.material3.Text(
                            text = "›",
                            color = if (canNext) InkColors.highlightColor() else InkColors.strokeColor().copy(alpha = 0.4f),
                            fontSize = 20.sp
                        )
                    }
                }
            }

            // The preview shows whichever bitmap is currently in bitmapState, which goToPage's
            // render replaces on each page turn.
            InkCard(modifier = Modifier.fillMaxWidth()) {
                PreviewImage(bitmapState)
            }

            // Actions on the generated pages
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // SaveBitmapAction is called during composition, and the function it returns
                // becomes onClick directly. By contrast, the generate button builds its action
                // inside the click.
                androidx.compose.material3.Button(
                    onClick = SaveBitmapAction(
                        scope, loading, pageCount, context, pages, textInput,
                        pageIndex, paperStyle, paperIndex, lineSpacing,
                        gridSpacing, jitter, message
                    ),
                    modifier = Modifier
                        .weight(1.0f)
                        .height(48.dp),
                    enabled = !busy,
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = InkColors.inkColor,
                        contentColor = Color.d
                    )
                ) {
                    // The label receives pageCount, so its text can reflect how many pages exist.
                    SaveLabel(pageCount)
                }

                // Sharing receives only bitmapState, so it works on the page currently previewed
                // rather than re-rendering all pages. Its enabled state is not tied to busy.
                androidx.compose.material3.Button(
                    onClick = ShareBitmapAction(context, bitmapState, scope),
                    modifier = Modifier
                        .weight(1.0f)
                        .height(48.dp),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = InkColors.accentBackground(),
                        contentColor = InkColors.highlightColor()
                    )
                ) {
                    // The share label takes no state.
                    ShareLabel()
                }
            }

            // Renders a single page; shared by the two buttons below
            val renderPage = RenderInkBitmapFunction(
                context, pages, textInput, pageIndex,
                paperStyle, paperIndex, lineSpacing,
                gridSpacing, jitter
            )

            // Actions over all pages, selected by mode 0 and 1
            androidx.compose.material3.Button(
                onClick = StartGenerationAction(
                    scope, loading, pageCount, context, renderPage, message, 0
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = !busy,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = InkColors.inkAccent,
                    contentColor = Color.d
                )
            ) {
                // The label for mode 0 is given pageCount so it can reflect the page total.
                ResetLabel(pageCount)
            }

            // This button passes the same renderPage and state as the mode 0 button. Only the
            // trailing mode argument, 1, differs.
            androidx.compose.material3.Button(
                onClick = StartGenerationAction(
                    scope, loading, pageCount, context, renderPage, message, 1
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = !busy,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = InkColors.accentBackground(),
                    contentColor = InkColors.highlightColor()
                )
            ) {
                // As with the mode 0 button, the label reads pageCount.
                AllPagesLabel(pageCount)
            }
        }

        // Bottom Padding
        Spacer(
            modifier = Modifier.height(
                WindowInsets.systemBars.asPaddingValues().calculateBottomPadding() + 110.dp
            )
        )
    }
}

/**
 * Moves the preview to another page by launching goPage with every render setting. The current
 * state holders are passed rather than their values, so goPage sees the latest settings when it
 * runs.
 */
private fun goToPage(
    targetPage: Int,
    context: Context,
    pageCount: MutableIntState,
    currentPage: MutableIntState,
    pageIndex: MutableIntState,
    paperStyle: MutableIntState,
    paperIndex: MutableIntState,
    lineSpacing: MutableIntState,
    gridSpacing: MutableIntState,
    jitter: MutableIntState,
    textInput: MutableState<String>,
    loading: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>,
    pages: List<FontPage?>,
    scope: CoroutineScope
) {
    // Invalid or concurrent requests are ignored. With pageCount 3, targets 0 to 2 pass, while −1
    // or 3 return at once. The call also returns while a render is already running.
    if (loading.value || targetPage < 0 || targetPage >= pageCount.intValue) return
    // loading is set synchronously before the launch, so a second tap in the same frame hits the
    // guard above. This function never clears loading itself; goPage receives the flag together
    // with the other state.
    loading.value = true
    // The page render runs in the caller's scope, so it is tied to that scope's lifetime rather
    // than to this click.
    scope.launch {
        goPage(
            targetPage, context, pages, bitmapState, currentPage, pageIndex,
            paperStyle, paperIndex, lineSpacing, gridSpacing, jitter,
            textInput, loading
        )
    }
}
