/*
 * Draws one course as row content in a plainer style: bare time text, a thinner translucent accent
 * bar, a weighted name and subtitle column, and optional bare badge text. Colors come directly as
 * Color values from SkinSpec rather than from a numeric palette. A dimmed row switches the time,
 * name and subtitle to textNote. The caller's Row passes its RowScope to invoke, which adds these
 * children in order.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import com.example.schedule.ui.theme.SkinSpec

internal class SimpleRowLambda(
    private val row: CourseRow,
    private val spec: SkinSpec,
    private val scale: Float,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The value is read once, so every dimming branch below uses the same flag.
        val dimmed = row.dimmed
        // The time label has no chip here; only its color changes, accentTitle normally and
        // textNote when dimmed.
        Text(
            text = row.timeLabel,
            style =
                TextStyle(
                    color =
                        FixedColorProvider(
                            color =
                                if (dimmed) spec.textNote else spec.accentTitle,
                        ),
                    fontSize = 11f.scaleToSp(scale),
                    fontWeight = FontWeight.Bold,
                ),
        )
        // The bar between these two scaled 6-unit gaps is 2 by 18 scaled units and always
        // translucent: primary at alpha 0.8, or 0.2 when dimmed.
        Spacer(
            modifier =
                GlanceModifier
                    .width(6f.scaleByFactor(scale)),
        )
        // Accent bar, faded for dimmed courses
        Box(
            modifier =
                (GlanceModifier
                        .width(2f.scaleByFactor(scale))
                        .height(18f.scaleByFactor(scale))
                        .background(if (dimmed) spec.primary.copy(alpha = 0.2f) else spec.primary.copy(alpha = 0.8f))).cornerRadius(2f.scaleByFactor(scale)),
            content = {},
        )
        Spacer(
            modifier =
                GlanceModifier
                    .width(6f.scaleByFactor(scale)),
        )
        // The weight is applied through rowScope, so the column fills the width left over and the
        // optional badge text sits at the row's end.
        Column(modifier = with(rowScope) { GlanceModifier.defaultWeight() }) {
            Text(
                text = row.name,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color = if (dimmed) spec.textNote else spec.textPrimary,
                            ),
                        fontSize = 12f.scaleToSp(scale),
                        fontWeight = FontWeight.Medium,
                    ),
            )
            val sub = row.teacher
            // Whitespace-only teacher text counts as blank and gives just "@" plus the location;
            // any other teacher text follows a middle dot.
            val subtitle = if (sub.isBlank()) "@${row.location}" else "@${row.location} · $sub"
            Text(
                text = subtitle,
                style =
                    TextStyle(
                        color =
                            FixedColorProvider(
                                color = if (dimmed) spec.textNote else spec.textSecondary,
                            ),
                        fontSize = 9f.scaleToSp(scale),
                    ),
            )
        }
        // The badge is bold accentTitle text with no background, and it keeps that color even on a
        // dimmed row. The local copy is what allows the smart cast.
        val b = row.badge
        if (b != null) {
            Text(
                text = b,
                style =
                    TextStyle(
                        color = FixedColorProvider(color = spec.accentTitle),
                        fontSize = 9f.scaleToSp(scale),
                        fontWeight = FontWeight.Bold,
                    ),
            )
        }
    }
}
