/*
 * Renders the widget from Glance state: reads the course JSON, skin JSON and font scale that
 * ProvideGlanceStateWriter stored, falling back to the constructor values when a key is absent,
 * then picks one of three layouts by palette mode. Must run inside a Glance composition, since
 * currentState reads the state of the widget being composed.
 */
package com.example.schedule.widget

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.currentState
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.theme.SkinSpec
import org.json.JSONObject

internal class ProvideGlanceContent(
    private val fallbackDays: Pair<DayCourses, DayCourses>,
    private val fallbackPalette: WidgetSkinPalette,
    private val settings: AppSettings,
    private val widget: TodayCoursesWidget,
    private val spec: SkinSpec,
) {
    @Composable
    operator fun invoke() {
        val prefs = currentState<Preferences>()

        // --- Content (course data) ---
        val contentJson = prefs[contentJsonKey]
        val days = if (contentJson != null) {
            try {
                // A stored blank string shows two empty placeholder days, not fallbackDays.
                if (contentJson.isBlank()) {
                    DayCourses(0, "今天", "", emptyList()) to DayCourses(0, "明天", "", emptyList())
                } else {
                    val obj = JSONObject(contentJson)
                    val daysArray = obj.getJSONArray("days")
                    // Entries 0 and 1 of the days array become the first and second day.
                    dayCoursesFromJson(daysArray, 0) to dayCoursesFromJson(daysArray, 1)
                }
            } catch (e: Throwable) {
                // Any parse failure also yields the empty pair, so unreadable stored content never
                // shows fallbackDays.
                DayCourses(0, "今天", "", emptyList()) to DayCourses(0, "明天", "", emptyList())
            }
        } else {
            fallbackDays
        }

        // --- Skin Palette ---
        val skinJson = prefs[skinJsonKey]
        val palette = if (skinJson != null) {
            try {
                val obj = JSONObject(skinJson)
                // Every key is required: getInt and getLong throw on a missing one, so a partial
                // object falls back wholesale to fallbackPalette.
                WidgetSkinPalette(
                    mode = obj.getInt("m"),
                    bg = obj.getLong("bg"),
                    chip = obj.getLong("c"),
                    timeChip = obj.getLong("tc"),
                    badgeBg = obj.getLong("bb"),
                    primary = obj.getLong("p"),
                    accent = obj.getLong("a"),
                    textPrimary = obj.getLong("tp"),
                    textSecondary = obj.getLong("ts"),
                    textNote = obj.getLong("tn"),
                    onPrimary = obj.getLong("op"),
                )
            } catch (e: Throwable) {
                fallbackPalette
            }
        } else {
            fallbackPalette
        }

        val quirkFreeMode = settings.quirkFreeMode
        // The stored scale wins; the settings value is used only when the key is absent.
        val fontScale = prefs[fontScaleKey] ?: settings.widgetFontScale
        val responsiveFontScale = responsiveScale(fontScale)
        // Mode 0 uses the theme spec instead of the palette, 9 to 20 the styled layout, and any
        // other value, such as 5 or 21, the glass layout.
        when (palette.mode) {
            0 -> widget.SimpleContent(spec, days.first, days.second, quirkFreeMode, responsiveFontScale)
            in 9..20 -> widget.StyledContent(palette, days.first, days.second, quirkFreeMode, responsiveFontScale)
            else -> widget.GlassContent(palette, days.first, days.second, quirkFreeMode, responsiveFontScale)
        }
    }
}
