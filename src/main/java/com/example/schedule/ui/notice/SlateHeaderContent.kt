/*
 * Draws a three-segment tab switcher with a highlight pill behind the labels. invoke runs inside a
 * BoxWithConstraints so the available width can be split into thirds. The pill Box comes first and
 * the Row of equal-weight tags second, so the tags draw on top of it. The pill offset animates
 * with a spring whenever tab changes and is passed to NoticeMeasurePolicy. A tag tap only reports
 * its tab value, so the caller must feed the new tab back in.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

private class SlateHeaderContent(
    private val tab: Int,
    private val skin: RedesignSkin,
    private val onTabSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Each slot is a third of the width, matching the three weight(1f) tags; for example, a
        // maxWidth of 300.dp gives 100.dp per slot.
        val itemWidth = boxWithConstraintsScope.maxWidth / 3
        // Tabs are shown in the order 0, 2, 1, so the pill slot differs from the tab value
        val pillOffset by animateDpAsState(
            targetValue = when (tab) {
                // With 300.dp width, tab 1 maps to the third slot at 200.dp and tab 2 to the
                // middle at 100.dp; any other value, 0 or out of range, maps to 0.
                1 -> itemWidth * 2
                2 -> itemWidth * 1
                else -> itemWidth * 0
            },
            animationSpec = spring(dampingRatio = 0.72f, stiffness = 400f),
            label = "slateModePill"
        )
        // This Box must stay before the Row; otherwise the pill would draw over the labels.
        Box(
            modifier = Modifier
                .width(itemWidth)
                .fillMaxHeight()
                .layout(NoticeMeasurePolicy(pillOffset.value))
                .clip(RoundedCornerShape(999.dp))
                .background(skin.ink)
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each tag's active check and callback value must match the slot mapping in the when
            // above, so reordering the tags means changing that mapping too.
            NoticeTag(
                skin = skin,
                text = "校内",
                solid = tab == 0,
                modifier = Modifier.weight(1f),
                onClick = { onTabSelected(0) }
            )
            NoticeTag(
                skin = skin,
                text = "最新",
                solid = tab == 2,
                modifier = Modifier.weight(1f),
                onClick = { onTabSelected(2) }
            )
            NoticeTag(
                skin = skin,
                text = "院系",
                solid = tab == 1,
                modifier = Modifier.weight(1f),
                onClick = { onTabSelected(1) }
            )
        }
    }
}
