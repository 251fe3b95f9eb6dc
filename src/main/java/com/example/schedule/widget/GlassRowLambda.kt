/*
 * Draws one course as a row's content in the glass style: a padded time chip, a thin accent bar, a
 * weighted column with the course name and an "@location" subtitle, and an optional badge chip at
 * the end. An instance keeps the scale, the row and the palette. The caller's Row passes its
 * RowScope to invoke, so the caller owns the Row and this code only adds children to it, in that
 * order. Every size goes through scaleByFactor or scaleToSp with the stored scale. Every color is a
 * palette value read as a number with toInt and wrapped in Color.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider

internal class GlassRowLambda(
    private val scale: Float,
    private val row: CourseRow,
    private val palette: WidgetSkinPalette,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The time chip's modifier applies background, then cornerRadius with a scaled 7, then
        // padding of a scaled 5 horizontal by 2 vertical. Because the padding comes after the
        // background, the timeChip color fills the padded area around the accent-colored bold
        // label.
        Box(
            modifier =
                GlanceModifier
                    .background(Color(
                        palette
                            .timeChip.toInt(),
                    ))
                    .cornerRadius(7f.scaleByFactor(scale))
                    .padding(
                        5f.scaleByFactor(scale),
                        2f.scaleByFactor(scale),
                    ),
            content = {
                Text(
                    text = row
                        .timeLabel,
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
            },
        )
        // The same scaled 6-unit gap sits on both sides of the accent bar. The bar is 3 by 20
        // scaled units and is rounded through cornerRadius with radius 2. When the row is
        // dimmed, the primary color's alpha is set to 0.25; otherwise the color is used as the
        // palette gives it.
        Spacer(
            modifier =
                GlanceModifier
                    .width(6f.scaleByFactor(scale)),
        )
        // Accent bar, faded for dimmed courses
        Box(
            modifier =
                (GlanceModifier
                        .width(3f.scaleByFactor(scale))
                        .height(20f.scaleByFactor(scale))
                        .background(if (row.dimmed) Color(
                            palette.primary.toInt(),
                        ).copy(alpha = 0.25f) else Color(palette.primary.toInt()))).cornerRadius(2f.scaleByFactor(scale)),
            content = {},
        )
        Spacer(
            modifier =
                GlanceModifier
                    .width(6f.scaleByFactor(scale)),
        )
        // defaultWeight is an extension on RowScope, so it is reached through the passed rowScope.
        // The column takes the width left after the fixed chip, gaps and bar, which keeps the
        // badge at the row's end.
        Column(modifier = with(rowScope) { GlanceModifier.defaultWeight() }) {
            // A dimmed row switches both the name and the subtitle to textNote. Otherwise the name
            // uses textPrimary and the subtitle uses textSecondary, matching the faded bar.
            Text(
                text = row.name,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color =
                                    Color((if (row.dimmed) palette.textNote else palette.textPrimary).toInt()),
                            ),
                        fontSize = 12f.scaleToSp(scale),
                        fontWeight =
                            FontWeight
                                .Medium,
                    ),
            )
            val sub = row.teacher
            // Blank or whitespace-only teacher text gives only "@" plus the location. For example,
            // location "B201" with teacher " " shows "@B201", while teacher "T" shows "@B201 · T".
            val subtitle = if (sub.isBlank()) "@${row.location}" else "@${row.location} · $sub"
            Text(
                text = subtitle,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color =
                                    Color((if (row.dimmed) palette.textNote else palette.textSecondary).toInt()),
                            ),
                        fontSize = 9f.scaleToSp(scale),
                    ),
            )
        }
        // The smart cast to a non-null String applies to the local copy. A null badge adds nothing
        // after the column.
        val badge = row.badge
        if (badge != null) {
            // cornerRadius rounds the badgeBg background with radius 8, and padding of a
            // scaled 6 by 1 is then added to the modifier it returns. The badge text is bold, size
            // 9, in the accent color, and it ignores dimming.
            Box(
                modifier =
                    (GlanceModifier
                            .background(
                                Color(palette.badgeBg.toInt()),
                            )).cornerRadius(8f.scaleByFactor(scale))
                        .padding(
                            6f.scaleByFactor(scale),
                            1f.scaleByFactor(scale),
                        ),
                content = {
                    Text(
                        text = badge,
                        style =
                            TextStyle(
                                color =
                                    FixedColorProvider(
                                        color =
                                            Color(
                                                palette.accent.toInt(),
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
    }
}
