/*
 * Composes a picker panel from constructor-supplied data, top to bottom: a drag handle, a title
 * row with a cancel button, optional header and summary text computed from selectedIndices, a
 * five-row wheel area of LazyColumns over a centred highlight band, an optional footnote and
 * action button, and a confirm row. The class never writes selectedIndices; both formatters and
 * both content slots read the same array at composition time. visibleState is the one piece of
 * shared mutable state: the cancel and confirm paths each set it to false. The column list and the
 * scroll-state list are paired by position, so they must line up.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.quirkFreeText
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input as a field and exposes one composable operator, so callers configure an
 * instance once and then call it like a lambda.
 */
class WheelSheetContentLambda(
    private val solidBackground: Boolean,
    private val cornerShape: RoundedCornerShape,
    private val skin: SkinSpec,
    private val glassTint: Color,
    private val glassEdge: Color,
    private val highlighted: Boolean,
    private val headerFormatter: Function1<IntArray, String>?,
    private val selectedIndices: IntArray,
    private val summaryFormatter: Function1<IntArray, String>,
    private val extraContent: (@Composable (IntArray) -> Unit)?,
    private val itemHeight: Float,
    private val footnote: String?,
    private val actionButton: Pair<String, () -> Unit>?,
    private val handleColor: Color,
    private val title: String,
    private val visibleState: MutableState<Boolean>,
    private val topInset: Float,
    private val glassFill: Color,
    private val glassStroke: Color,
    private val columns: List<WheelColumn>,
    private val scrollStates: List<LazyListState>,
    private val columnWeights: FloatArray,
    private val highlightColor: Color,
    private val accentColor: Color,
    private val coroutineScope: CoroutineScope,
    private val footerContent: (@Composable (IntArray) -> Unit)?,
    private val buttonLabel: String,
    private val onSelect: Function1<IntArray, Unit>
) {
    /**
     * Declared as an extension operator on AnimatedVisibilityScope, so an instance can be invoked
     * wherever that scope is the receiver.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (solidBackground) {
                        // The clip comes before the background, so the solid fill is cut to the
                        // rounded corners; the other order would paint square corners.
                        Modifier
                            .clip(cornerShape)
                            .background(skin.surface, RectangleShape)
                    } else {
                        // The last argument is 0.1 when highlighted and 0.16 otherwise; every
                        // other glass argument is passed through from fields.
                        liquidGlassBackground(
                            cornerShape,
                            glassTint,
                            glassEdge,
                            Color.Transparent,
                            if (highlighted) 0.1f else 0.16f
                        )
                    }
                )
                .padding(bottom = 18.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // 滑动指示条
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // RoundedCornerShape(50) means 50 percent corners, so the 5 dp tall pill gets a
                // 2.5 dp radius and fully round ends.
                Box(
                    modifier = Modifier
                        .size(width = 38.dp, height = 5.dp)
                        .clip(RoundedCornerShape(50))
                        .background(handleColor, RectangleShape)
                )
            }

            // 标题行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left slot, the title and the empty right slot each take weight 1f, giving
                // each a third of the row, so the title sits centred.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Because remember has no keys, the same lambda instance is kept across
                    // recompositions. When clicked, it only flips the shared visibility flag to
                    // false.
                    val dismissSheet = remember { { visibleState.value = false } }
                    textButton(text = "取消", onClick = dismissSheet)
                }
                // The title takes only the middle third and is cut to one ellipsized line, so a
                // long title never pushes the side slots aside.
                Text(
                    text = title,
                    color = skin.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
                // This empty slot mirrors the cancel slot, so the title stays centred whatever
                // width the cancel button has.
                Box(modifier = Modifier.weight(1f))
            }

            // 顶部信息
            headerFormatter?.let { formatter ->
                Text(
                    text = quirkFreeText(formatter(selectedIndices)),
                    color = skin.accentTitle,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp)
                )
            }

            // The summary always renders and may wrap to two lines, unlike the header, which
            // appears only when headerFormatter is non-null.
            Text(
                text = quirkFreeText(summaryFormatter(selectedIndices)),
                color = skin.textSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 8.dp)
            )

            // 额外内容
            extraContent?.invoke(selectedIndices)

            // 滚轮区域（使用 remember 缓存渲染器）
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((itemHeight * 5).dp)
                    .clipToBounds()
            ) {
                // 选中行的高亮背景
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = topInset.dp)
                        .height(itemHeight.dp)
                        .glassHighlight(RoundedCornerShape(50), glassFill, glassEdge, glassStroke)
                )
                // The row is drawn after the highlight band, so the wheels sit on top of it. The
                // area is five rows tall: with itemHeight 40 it is 200 dp, and the band spans 80
                // to 120 dp.
                Row(modifier = Modifier.fillMaxSize()) {
                    // scrollStates is indexed by column position, so a list shorter than columns
                    // throws IndexOutOfBoundsException here.
                    columns.forEachIndexed { index, column ->
                        val listState = scrollStates[index]
                        // column.weight sets this wheel's share of the width. Compose's weight
                        // requires a value above zero.
                        Box(
                            modifier = Modifier
                                .weight(column.weight)
                                .fillMaxHeight()
                        ) {
                            // 【此处使用 remember】缓存渲染器，避免重组时重复创建
                            val rendererLambda = remember(
                                column, columnWeights, index, highlightColor, skin,
                                accentColor, itemHeight, coroutineScope, listState
                            ) {
                                // The renderer is rebuilt only when one of the nine keys changes.
                                // Keys compare with equals, so columnWeights, a FloatArray,
                                // matches only the same array instance; a fresh array with equal
                                // values still forces a rebuild.
                                ItemContentRenderer(
                                    column = column,
                                    columnWeights = columnWeights,
                                    colIndex = index,
                                    highlightColor = highlightColor,
                                    skin = skin,
                                    accentColor = accentColor,
                                    itemHeight = itemHeight,
                                    coroutineScope = coroutineScope,
                                    listState = listState
                                )
                            }

                            // The vertical padding of two rows lets the first and last items reach
                            // the middle row. For example, at scroll 0 with itemHeight 40, item 0
                            // starts 80 dp down, exactly inside the highlight band.
                            LazyColumn(
                                state = listState,
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(vertical = (itemHeight * 2).dp),
                                content = rendererLambda
                            )
                        }
                    }
                }
            }

            // 脚注
            footnote?.let { text ->
                Text(
                    text = text,
                    color = skin.textNote,
                    fontSize = 11.5.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    textAlign = TextAlign.Center
                )
            }

            // 中间按钮
            actionButton?.let { (label, handler) ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The handler is passed straight through and does not touch visibleState, so
                    // the panel stays visible after this button is pressed.
                    textButton(text = label, onClick = handler)
                }
            }

            // 底部按钮行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The footer slot goes first in the row and receives the same selection. The
                // confirm button's weight then takes whatever width the footer leaves.
                footerContent?.invoke(selectedIndices)

                // The lambda is keyed on onSelect and on the array reference. Because it reads
                // selectedIndices when clicked, in-place changes to the same array are still seen.
                val navigateAction = remember(onSelect, selectedIndices) {
                    {
                        // onSelect runs before the flag is cleared. If onSelect throws,
                        // visibleState keeps its value.
                        onSelect(selectedIndices)
                        visibleState.value = false
                    }
                }

                // The button is a fixed 46 dp tall and fills the rest of the row.
                GlassButton(
                    text = buttonLabel,
                    onClick = navigateAction,
                    modifier = Modifier
                        .weight(1f)
                        .height(46.dp)
                )
            }
        }
    }
}
