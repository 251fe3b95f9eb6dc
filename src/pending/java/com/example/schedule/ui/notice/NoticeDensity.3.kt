/*
 * Renders a dense notice list: one card per notice and one header per day's group. Both
 * composables are stateless and take every color from the RedesignSkin they are given. They share
 * PillShape for their rounded labels. The card receives a resolved source label and color plus a
 * highlighted flag from its caller, and reports taps only through onClick.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeListItem

// Fully rounded shape used for pills and badges.
private val PillShape = RoundedCornerShape(999.dp)

// Card for one notice: a gradient stripe on the left, then source tag, title,
// optional summary and a footer with the link hint and the short date.
@Composable
fun DensityNoticeCard(
    skin: RedesignSkin,
    item: NoticeListItem,
    sourceLabel: String,
    sourceColor: Long,
    highlighted: Boolean,
    onClick: () -> Unit,
) {
    // One shape feeds both the clipped shadow and the background, so the shadow outline, the
    // clipped content and the fill all share the 16 dp corners.
    val shape = RoundedCornerShape(16.dp)
    // Padding comes before shadow and clickable, so the 12 dp side gaps and 8 dp bottom gap lie
    // outside the card. Those gaps separate stacked cards and do not respond to taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(bottom = 8.dp)
            .shadow(4.dp, shape, clip = true)
            .background(skin.surface, shape)
            .clickableNoIndication(onClick),
    ) {
        // Intrinsic height lets the stripe fill the height of the text column.
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
            // fillMaxHeight only resolves to the text height because the parent Row measures at
            // IntrinsicSize.Min. The gradient runs from accent at the top to accent2 at the
            // bottom.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(Brush.verticalGradient(listOf(skin.accent, skin.accent2))),
            )
            // With the 3 dp stripe before it, the 15 dp start padding puts the text 18 dp from the
            // card's left edge.
            Column(
                modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 12.dp, bottom = 9.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                    tagPill(sourceLabel, sourceColor, skin, 190f.dp)
                    // The new badge sits next to the source tag only when isToday on the notice's
                    // dateText returns true.
                    if (item.dateText.isToday()) {
                        skin.newBadge()
                    }
                }
                Text(
                    item.title,
                    modifier = Modifier.padding(top = 5.dp),
                    color = skin.ink,
                    fontSize = 13.5.sp,
                    fontWeight = FontWeight.V,
                    lineHeight = 18.5.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The summary line shows only for highlighted items whose summary is non-blank.
                // The check already rules out null, so orEmpty below only satisfies the nullable
                // type.
                if (highlighted && !item.summary.isNullOrBlank()) {
                    Text(
                        item.summary.orEmpty(),
                        modifier = Modifier.padding(top = 3.dp),
                        color = skin.muted,
                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The weighted Spacer takes all leftover width, which keeps the hint at the left
                // and pushes the date pill to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // External notices get the external-link label; all others get the
                    // view-details label.
                    Text(if (item.isExternal) "外部链接" else "查看详情", color = skin.faint, fontSize = 8.sp)
                    Spacer(Modifier.weight(1f))
                    // Clip comes before background so the accentSoft fill takes the pill shape.
                    // Padding comes after, so the fill extends 7 dp past the text on each side.
                    Text(
                        text = item.dateText.toShortDate(),
                        modifier = Modifier
                            .clip(PillShape)
                            .background(skin.accentSoft)
                            .padding(horizontal = 7.dp, vertical = 1.dp),
                        color = skin.accent,
                        fontSize = 8.sp,
                        lineHeight = 11.sp,
                        fontWeight = FontWeight.X,
                    )
                }
            }
        }
    }
}

// Header row for a day's group: relative-day badge, date with weekday, and item count.
@Composable
fun DensityDateHeader(skin: RedesignSkin, date: String, count: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge has a fixed 20 dp height and 9 dp side padding, so its width grows with the
        // relative-day label.
        Box(
            modifier = Modifier
                .height(20.dp)
                .clip(PillShape)
                .background(Brush.linearGradient(listOf(skin.accent, skin.accent2)))
                .padding(horizontal = 9.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(date.relativeDateLabel(), fontSize = 9.5.sp, fontWeight = FontWeight.X, color = Color.d)
        }
        Spacer(Modifier.width(7.dp))
        // Two conversions of the same date string are joined by a middle dot.
        Text("${date.toMonthDay()} · ${date.toChineseWeekdayName()}", color = skin.faint, fontSize = 8.5.sp)
        Spacer(Modifier.weight(1f))
        // The count is printed as given, so zero shows as "0 条".
        Text("$count 条", color = skin.faint, fontSize = 8.sp)
    }
}
