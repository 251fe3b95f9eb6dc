/*
 * Draws the content of one course card from fields passed in at construction. invoke wraps
 * everything in a clipped, clickable, padded box. Inside are an optional faint background glyph,
 * an optional tint bar, a column with the title and time row and the teacher/location row, and a
 * section badge pinned to the bottom-end corner. skin and skinHidden pick the glyph decorations,
 * inProgress switches the time text and its color, and highlighted switches the badge colors.
 * Nothing is kept between compositions except the remembered click wrapper.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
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
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.util.CourseTint

/**
 * 课程卡片的内容：标题行、时间、教师/地点以及右下角的节次角标。
 */
internal class CourseCardSurfaceLambda(
    val style: CardStyle,
    val onClick: () -> Unit,
    val skinHidden: Boolean,
    val skin: CourseCardSkin,
    val entity: CourseEntity,
    val highlighted: Boolean,
    val tint: CourseTint,
    val hideTintBar: Boolean,
    val titleColor: Color,
    val inProgress: Boolean,
    val course: TimelineEvent.Course,
    val detailColor: Color,
) {
    /**
     * Always true as declared, so the details row is always composed; that row only adds the
     * teacher or location parts whose text is not blank.
     */
    val showDetails: Boolean = true

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Keyed on onClick, so the wrapper is rebuilt only when a different onClick instance
        // arrives, and clickable otherwise receives the same lambda across recompositions.
        val handleClick = remember(onClick) { { onClick() } }
        // clip comes before clickable so the press feedback follows style.shape, and padding comes
        // after clickable so the 12 dp inset shrinks only the content while the whole card stays
        // clickable.
        Box(
            Modifier
                .fillMaxSize()
                .clip(style.shape)
                .clickable(onClick = handleClick)
                .padding(12.dp)
        ) {
            // 午夜皮肤在右下角画一个淡色的大字形
            if (!skinHidden && skin == CourseCardSkin.MIDNIGHT) {
                // Composed first inside the box, so the title column and badge are drawn over it;
                // alpha 0.08 keeps it faint behind the text.
                GlyphIcon(
                    glyphForCourseName(entity.name),
                    style.accent.copy(alpha = 0.08f),
                    Modifier.align(Alignment.BottomEnd).padding(end = 6.dp, bottom = 4.dp),
                    64.dp,
                )
            }
            Row(Modifier.fillMaxSize()) {
                // When hideTintBar is true, both the bar and its 12 dp spacer are skipped, so the
                // text column starts right at the padding edge.
                if (!hideTintBar) {
                    // width comes before fillMaxSize, so the bar stays 5 dp wide and only
                    // stretches to the row's full height, filled with a brush built from
                    // tint.primary and tint.secondary.
                    Box(
                        Modifier
                            .width(5.dp)
                            .fillMaxSize()
                            .clip(RoundedCornerShape(3.dp))
                            .background(Brush.k(listOf(tint.primary, tint.secondary)))
                    )
                    Spacer(Modifier.width(12.dp))
                }
                // weight(1f) gives the column all the row width left after the bar, so long text
                // ellipsizes instead of overflowing the card.
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The editorial skin swaps the course glyph for a 10 dp rounded square in
                        // the accent color; any other skin, and every case where skinHidden is
                        // true, shows the 18 dp glyph instead.
                        if (!skinHidden && skin == CourseCardSkin.EDITORIAL) {
                            Box(Modifier.size(10.dp).background(style.accent, RoundedCornerShape(2.dp)))
                        } else {
                            GlyphIcon(glyphForCourseName(entity.name), style.accent, size = 18.dp)
                        }
                        Spacer(Modifier.width(7.dp))
                        // weight(1f, fill = false) lets a long title shrink and ellipsize to leave
                        // room for the time text, while a short title keeps its natural width.
                        Text(
                            entity.name,
                            Modifier.weight(1f, fill = false),
                            color = titleColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Spacer(Modifier.width(8.dp))
                        // 正在上课时显示“进行中”，否则显示起止时间
                        val timeText = if (inProgress) {
                            "\u8FDB\u884C\u4E2D"
                        } else {
                            "%02d:%02d-%02d:%02d".format(
                                course.start.hour,
                                course.start.minute,
                                course.end.hour,
                                course.end.minute,
                            )
                        }
                        // For a course that is not in progress, the %02d padding turns 8:05 to
                        // 9:40 into 08:05-09:40; when inProgress is true, the text uses the theme
                        // primary color instead of detailColor.
                        Text(
                            timeText,
                            color = if (inProgress) MaterialTheme.colorScheme.primary else detailColor,
                            fontSize = 12.sp,
                            fontWeight = if (inProgress) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                    if (showDetails) {
                        Spacer(Modifier.height(8.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The 14 dp gap lives inside the teacher branch, so a card with only a
                            // location starts that icon flush left, and a card with both blank
                            // shows an empty row under the 8 dp spacer.
                            if (!entity.teacher.isBlank()) {
                                MiniGlyphIcon(MiniGlyph.PERSON, style.accent, 13.dp)
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    entity.teacher,
                                    color = detailColor,
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                Spacer(Modifier.width(14.dp))
                            }
                            if (!entity.location.isBlank()) {
                                MiniGlyphIcon(MiniGlyph.PLACE, style.accent, 13.dp)
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    entity.location,
                                    color = detailColor,
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
            // 右下角的节次角标
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (highlighted) tint.primary else style.accent.copy(alpha = 0.16f))
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            ) {
                // With startSection 3 and endSection 4 this reads 3-4节. When highlighted, the
                // badge uses a tint.primary fill with titleColor text; otherwise it uses a 16%
                // accent fill with accent text.
                Text(
                    "${entity.startSection}-${entity.endSection}节",
                    color = if (highlighted) titleColor else style.accent,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
