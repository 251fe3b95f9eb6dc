/*
 * Draws one fixed-size department tile, 142 by 76 dp, inside a lazy list. It compares the tile's
 * own site with the selected site to choose between the deep accent fill and a translucent white
 * one. A tap anywhere on the tile passes that tile's site back through the callback, so the caller
 * holds the selection state. The tile stacks a short name, the full name and a fixed tag, spread
 * over its height.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.DepartmentSite

/** One department tile in the horizontal department picker; [site] is the selected one. */
@Composable
internal fun LazyItemScope.DepartmentItemContent(
    row: DepartmentSite,
    site: DepartmentSite,
    skin: RedesignSkin,
    onClick: (DepartmentSite) -> Unit
) {
    // Selection is decided by equality between this tile's site and the selected one, and every
    // colour choice below branches on this flag.
    val active = row == site
    // Clipping comes before background and border so both follow the 16 dp corners. The click sits
    // before the padding so the padded edge is tappable too. The inactive fill is 0.08 alpha white
    // on dark skins and 0.58 on light ones.
    Column(
        modifier = Modifier
            .width(142.dp)
            .height(76.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(if (active) skin.accentDeep else Color.White.copy(alpha = if (skin.dark) 0.08f else 0.58f))
            .border(
                width = 0.8.dp,
                color = if (active) skin.accentDeep else Color.White.copy(alpha = if (skin.dark) 0.14f else 0.9f),
                shape = RoundedCornerShape(16.dp)
            )
            .clickableNoIndication { onClick(row) }
            .padding(horizontal = 12.dp, vertical = 11.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The headline is the shortened form from collegeShortName, kept to one line with an
        // ellipsis.
        Text(
            text = collegeShortName(row.name),
            color = if (active) skin.onAccent else skin.ink,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The full name is shown smaller, up to two lines. On the selected tile it uses onAccent
        // at 0.58 alpha so it stays readable on the accent fill.
        Text(
            text = row.name,
            color = if (active) skin.onAccent.copy(alpha = 0.58f) else skin.muted,
            fontSize = 8.5.sp,
            lineHeight = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // This fixed tag uses the highlight colour on every tile, whether selected or not.
        Text(
            text = "\u9662\u7cfb\u66f4\u65b0", // 院系更新
            color = skin.gold,
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.6.sp
        )
    }
}

/*
 * Draws one circular department button in the horizontal picker: a gradient badge showing the last
 * two characters of the short name, with the full short name below it. The item that equals the
 * selected site gets the fixed gradient, a black border and stronger text. Other items get a
 * translucent white fill whose opacity depends on skin.dark. Tapping a button calls onSelect with
 * that item.
 */
internal class DepartmentItemContent(
    private val site: DepartmentSite,
    private val skin: RedesignSkin,
    private val list: List<DepartmentSite>,
    private val onSelect: (DepartmentSite) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = list[index]
        val active = item == site
        val shape = CircleShape
        val borderColor = if (active) Color.Black else Color.White.copy(alpha = if (skin.dark) 0.14f else 0.95f)
        val innerColors = if (active) {
            listOf(Color(0xFF2F5BFF), Color(0xFF7A5AF8))
        } else {
            // Both stops are the same colour, so the inactive badge draws as a flat fill through
            // the same gradient brush as the active one.
            listOf(Color.White.copy(alpha = if (skin.dark) 0.10f else 0.72f), Color.White.copy(alpha = if (skin.dark) 0.10f else 0.72f))
        }
        Column(
            Modifier
                .width(58.dp)
                .clickableNoIndication(remember(onSelect, item) {
                    // The handler is remembered per callback and item, so recompositions reuse the
                    // same handler object until either of them changes.
                    PrismListSiteSelect(onSelect, item)
                }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clipping to the circle before painting keeps the gradient round, and the border uses
            // the same shape so it follows that edge.
            Box(
                Modifier
                    .size(44.dp)
                    .clip(shape)
                    .background(Brush.linearGradient(innerColors))
                    .border(0.8.dp, borderColor, shape),
                contentAlignment = Alignment.Center,
            ) {
                // For a short name of five characters, takeLast(2) shows only the final two, while
                // a name of two characters or fewer is shown whole.
                Text(
                    collegeShortName(item.name).takeLast(2),
                    color = if (active) Color.White else skin.inkSoft,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                collegeShortName(item.name),
                modifier = Modifier.padding(top = 5.dp),
                color = if (active) skin.ink else skin.faint,
                fontSize = 8.sp,
                fontWeight = if (active) FontWeight.Medium else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
