/*
 * Draws a fixed, scaled-down preview of course cards for a given card skin and schedule skin,
 * using the real timeline item composable on two built-in sample courses. The thumbnail is the
 * same preview at a smaller scale. The preview builds a WeekUiState that carries the skin settings
 * and takes hues from the course names. It then draws each course event inside a layer scaled from
 * the top-left, while the outer Column reserves only the scaled footprint.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.util.ClassTime
import com.example.schedule.util.NamePalette
import java.time.LocalTime

val DefaultPreviewVariant: Int = 0

// Origin used to scale the preview from its top-left corner.
val TopStartOrigin: TransformOrigin = TransformOrigin(0f, 0f)

@Composable
fun CourseCard(
    cardSkin: CourseCardSkin,
    scheduleSkin: ScheduleSkin,
    modifier: Modifier = Modifier
) {
    // At 0.52 the reserved box is 156 by 104 dp.
    CourseCardPreview(cardSkin, scheduleSkin, modifier, 0.52f)
}

@Composable
fun CourseCardPreview(
    cardSkin: CourseCardSkin,
    scheduleSkin: ScheduleSkin,
    modifier: Modifier = Modifier,
    scale: Float = 0.72f
) {
    // Sample courses shown in the preview.
    val courses = remember {
        listOf(
            CourseEntity(
                -1L, "\u7535\u529b\u7535\u5b50\u6280\u672f", "\u738b\u8001\u5e08",
                "3613\uff08\u591a\u5a92\u4f53\uff09", 4, 1, 2, 1, 16, color = 0xFF3B6FD4L
            ),
            CourseEntity(
                -2L, "\u5de5\u7a0b\u5236\u56fe", "\u674e\u8001\u5e08", "CAD \u673a\u623f",
                4, 3, 3, 1, 14, color = 0xFFFF9F43L
            )
        )
    }
    // Keyed on both skins, so the state is rebuilt only when one changes; semester start, today
    // and grid come from a default WeekUiState.
    val state = remember(cardSkin, scheduleSkin) {
        val base = WeekUiState()
        WeekUiState(
            1, 20, base.semesterStart, base.today, base.grid, emptyList(), "", "", "", emptyList(),
            true, false, false, scheduleSkin.ordinal, 0, cardSkin.id, "", 0.35f, 10, 24, 24, 160, 20
        )
    }
    val hues = remember(courses) { NamePalette.assignHues(courses.map { it.name }.toSet()) }
    val events = courses.map {
        TimelineEvent.Course(it, ClassTime.getSectionStart(it.startSection), ClassTime.getSectionEnd(it.endSection))
    }
    val gap = 8.dp
    // Height is two 96 dp cards plus one gap, so at the default 0.72 the box is 216 by 144 dp.
    Column(modifier = modifier.width(300.dp * scale).height((96.dp * 2 + gap) * scale)) {
        // graphicsLayer shrinks drawing but not layout, which is why the outer Column sets the
        // scaled size itself.
        val layer: GraphicsLayerScope.() -> Unit = remember(scale) {
            {
                scaleX = scale
                scaleY = scale
                transformOrigin = TopStartOrigin
            }
        }
        Column(
            modifier = Modifier
                .wrapContentSize(Alignment.TopStart, unbounded = true)
                .width(300.dp)
                .height(96.dp * 2 + gap)
                .graphicsLayer(layer)
        ) {
            for (event in events) {
                val hue = hues[event.course.name]
                // A fixed time keeps the preview independent of the real clock.
                val now = LocalTime.of(3, 0)
                val onClick: () -> Unit = remember { {} }
                CourseCard(event, state, hue, false, now, onClick)
                Spacer(Modifier.height(gap))
            }
        }
    }
}
