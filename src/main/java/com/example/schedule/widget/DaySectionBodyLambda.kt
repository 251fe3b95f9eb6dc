/*
 * Draws one day's section inside a Column. The header row holds a prefixed day label, a sub-label,
 * and a course-count badge pushed to the right end. A small gap follows, then either a fixed empty
 * message or one course row per entry. Header colors are numeric palette values wrapped in Color,
 * and sizes go through scaleByFactor and scaleToSp with the stored scale. The label and
 * the empty message pass through QuirkFreeText.normalizeTextIf with the compact flag. The course
 * rows themselves are drawn by the widget's CourseRowGlass, so this class only sets the layout and
 * picks the branch.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.layout.height
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import com.example.schedule.util.QuirkFreeText

/**
 * widget is used only to call CourseRowGlass for each row. courses supplies the label, subLabel,
 * total and rows.
 */
internal class DaySectionBodyLambda(
    private val scale: Float,
    private val courses: DayCourses,
    private val widget: TodayCoursesWidget,
    private val palette: WidgetSkinPalette,
    private val compact: Boolean,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed escaped prefix is added before courses.label. The combined string goes to
            // normalizeTextIf together with compact, and its result is what the Text shows.
            val labelText = QuirkFreeText.normalizeTextIf("\uD83D\uDCC5 ${courses.label}", compact)
            Text(
                text = labelText,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color =
                                    Color(
                                        palette.accent.toInt(),
                                    ),
                            ),
                        fontSize = 11f.scaleToSp(scale),
                        fontWeight =
                            FontWeight
                                .Bold,
                    ),
            )
            Spacer(
                modifier =
                    GlanceModifier
                        .width(6f.scaleByFactor(scale)),
            )
            // The sub-label is not normalized. It is drawn as given, in textNote at size 9.
            Text(
                text = courses.subLabel,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color =
                                    Color(
                                        palette.textNote.toInt(),
                                    ),
                            ),
                        fontSize = 9f.scaleToSp(scale),
                    ),
            )
            // Pushes the course count badge to the end of the row
            Spacer(modifier = GlanceModifier.defaultWeight())
            // The count badge reads courses.total, not the size of rows, so its text and the list
            // below are chosen independently. A total of 0 selects one fixed string. Any other
            // total, such as 3, is placed between a fixed prefix and suffix. The text is bold
            // onPrimary on a primary background rounded with radius 8.
            Box(
                modifier =
                    (GlanceModifier
                            .background(
                                Color(palette.primary.toInt()),
                            )).cornerRadius(8f.scaleByFactor(scale))
                        .padding(
                            6f.scaleByFactor(scale),
                            1f.scaleByFactor(scale),
                        ),
                content = {
                    val totalText =
                        if (courses
                                .total ==
                            0
                        ) {
                            "\u65E0\u8BFE"
                        } else {
                            "\u5171${courses.total}\u8282"
                        }
                    Text(
                        text = totalText,
                        style =
                            TextStyle(
                                color =
                                    FixedColorProvider(
                                        color =
                                            Color(
                                                palette.onPrimary.toInt(),
                                            ),
                                    ),
                                fontSize = 9f.scaleToSp(scale),
                                fontWeight =
                                    FontWeight
                                        .Bold,
                            ),
                    )
                },
            )
        }
        // A scaled 3-unit vertical gap separates the header from the list. GlanceModifier.height builds it
        // from the bare GlanceModifier.
        Spacer(
            modifier = GlanceModifier.height(3f.scaleByFactor(scale)),
        )
        // An empty rows list shows one muted message at size 11 instead of any course rows. That
        // message also passes through normalizeTextIf with compact.
        if (courses.rows.isEmpty()) {
            val emptyText = QuirkFreeText.normalizeTextIf("\u8FD9\u4E00\u5929\u6CA1\u6709\u8BFE~ \uD83D\uDE0A", compact)
            Text(
                text = emptyText,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color = Color(palette.textNote.toInt()),
                            ),
                        fontSize = 11f.scaleToSp(scale),
                    ),
            )
        } else {
            // Rows are drawn in list order, each through the widget's CourseRowGlass with this
            // section's palette and scale.
            for (row in courses.rows) {
                widget.CourseRowGlass(row, palette, scale)
            }
        }
    }
}
