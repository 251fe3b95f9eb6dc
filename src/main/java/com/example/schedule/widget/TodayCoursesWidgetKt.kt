/*
 * Builds the content and look of a two-day course-list home-screen widget and pushes both into
 * each placed widget's Glance state. buildDays reads the current settings and loads two
 * consecutive days of courses, buildDay turns each day's rows into display rows with labels, time
 * badges and dimming, and daysToJsonString serialises the pair. createSkinPalette maps the chosen
 * skin id to a set of packed ARGB colours. refreshAllTodayCoursesWidgets runs the whole path once,
 * writes the same content, skin and font scale into every widget's state, and only then asks each
 * widget to redraw.
 */
package com.example.schedule.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.ClassTime
import com.example.schedule.util.WeekCalculator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate

/**
 * Per-widget state key holding the JSON from daysToJsonString; written by
 * refreshAllTodayCoursesWidgets and turned back into days with dayCoursesFromJson.
 */
val contentJsonKey = stringPreferencesKey("today_courses_content_json")

/**
 * Per-widget state key holding settings.widgetFontScale as copied at the last refresh.
 */
val fontScaleKey = floatPreferencesKey("today_courses_font_scale")

/**
 * Per-widget state key holding the JSON produced by WidgetSkinPalette.toJson for the current skin.
 */
val skinJsonKey = stringPreferencesKey("today_courses_skin_json")

/**
 * Picks a colour from a per-skin list by cycling through it with index modulo the list size. For
 * id 16 (five colours), index 7 gives 7 % 5 = 2, the third entry. Ids 17 and 18 have one colour,
 * so every index gets it. Ids not listed, including 0 to 8, 20 and 30, take the else list. index
 * must be zero or more, since a negative remainder would fall outside the array.
 */
internal fun pickCourseColor(id: Int, index: Int): Long {
    val colors = when (id) {
        9 -> longArrayOf(0xFFD8B25E, 0xFF7FA8D8, 0xFF9CC48E)
        10 -> longArrayOf(0xFFE0B45E, 0xFF8CB8A0, 0xFFC89AC8)
        11 -> longArrayOf(0xFF58B88A, 0xFF4E9ED8, 0xFFE8A85E)
        12 -> longArrayOf(0xFF8A7A50, 0xFF6E8A5A, 0xFF7A5E8E)
        13 -> longArrayOf(0xFF5B8DEF, 0xFF74CE9C, 0xFFB39BE6)
        14 -> longArrayOf(0xFFF0989E, 0xFFE8A85E, 0xFF9A8AE0)
        15 -> longArrayOf(0xFF4D7CE8, 0xFF9CC48E, 0xFFD8A060)
        16 -> longArrayOf(0xFF8EC8F0, 0xFFF0C878, 0xFF8CD898, 0xFFB8A0F0, 0xFFF0989E)
        17 -> longArrayOf(0xFF26221A)
        18 -> longArrayOf(0xFF2A2A2A)
        19 -> longArrayOf(0xFF6D8DEC, 0xFF58C08A, 0xFF9B7EDE)
        21 -> longArrayOf(0xFF7A4DFF, 0xFFB99CFF)
        22 -> longArrayOf(0xFFB07A1E, 0xFFD9A24A)
        23 -> longArrayOf(0xFFD97706, 0xFFFFB43D)
        24 -> longArrayOf(0xFFE85B2A, 0xFFC86BFF)
        25, 26 -> longArrayOf(0xFF6467F2, 0xFF8B8DF6)
        27 -> longArrayOf(0xFF7A4DFF, 0xFFB99CFF)
        28 -> longArrayOf(0xFFD97706, 0xFFFFB43D)
        29 -> longArrayOf(0xFF5B5B6B, 0xFF9A9AB0)
        30 -> longArrayOf(0xFFC4714A, 0xFFE0A886)
        31 -> longArrayOf(0xFFBCACEC, 0xFFE0709E)
        32 -> longArrayOf(0xFFA096E0, 0xFF8E7BE0)
        else -> longArrayOf(0xFFE6FFFFFF, 0xFFE6FFFFFF, 0xFFE6FFFFFF)
    }
    return colors[index % colors.size]
}

/**
 * Builds one day's display data. The date is labelled relative to today, the week number is
 * computed for that date, and the rows are fetched through loadRows. Rows only get a badge and
 * dimming when the date is today.
 */
suspend fun buildDay(
    settings: AppSettings,
    date: LocalDate,
    today: LocalDate,
    loadRows: suspend (week: Int, weekday: Int) -> List<CourseEntity>,
): DayCourses {
    // Monday-first, because DayOfWeek.value runs from 1 for Monday to 7 for Sunday, and it is read
    // below at value - 1.
    val dayAr = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    val week = WeekCalculator.currentWeekNumber(settings.semesterStart, date, settings.totalWeeks)
    // Today and the following day get fixed words; any other date gets month, day and weekday
    // name.
    val label = when (date) {
        today -> "今天"
        today.plusDays(1) -> "明天"
        else -> "${date.monthValue}月${date.dayOfMonth}日 ${dayAr[date.dayOfWeek.value - 1]}"
    }
    // The loader gets the week number and the ISO weekday 1..7, and the rows keep whatever order
    // it returns. buildDays sorts them by start section.
    val entities = loadRows(week, date.dayOfWeek.value)
    val isToday = date == today
    val rows = entities.map { e ->
        val start = ClassTime.getSectionStart(e.startSection)
        var badge: String? = null
        var dim = false
        // Times are compared as minutes since midnight. For a class from 08:00 (480) to 09:35
        // (575): at 09:00 (540) it is in progress and not dimmed, at 07:30 (450) it is upcoming,
        // and at 10:00 (600) it has no badge and is dimmed.
        if (isToday) {
            // The clock is read again for every row, so rows built a moment apart use slightly
            // different times.
            val now = java.time.LocalTime.now()
            val cur = now.hour * 60 + now.minute
            val s = start.hour * 60 + start.minute
            val en = ClassTime.getSectionEnd(e.endSection)
            val end = en.hour * 60 + en.minute
            // The end minute is exclusive, so at exactly the end time the first case no longer
            // matches. The second case only applies when the class has not started yet.
            when {
                cur in s until end -> badge = "进行中"
                s > cur -> badge = "即将"
            }
            // Dimming is set on its own, apart from the badge: a finished class has no badge and
            // is dimmed.
            if (cur >= end) dim = true
        }
        // The time label is zero-padded to 24-hour form, so 8:05 becomes "08:05". A blank location
        // is replaced with placeholder text.
        CourseRow(
            name = e.name,
            timeLabel = "%02d:%02d".format(start.hour, start.minute),
            location = e.location.ifBlank { "地点待定" },
            teacher = e.teacher,
            badge = badge,
            dimmed = dim,
        )
    }
    // total is the number of loaded entities, which is always equal to rows.size here.
    return DayCourses(
        total = entities.size,
        label = label,
        subLabel = "第${week}周",
        rows = rows,
    )
}

/**
 * Builds the two days and serialises them as one JSON string in the shape dayCoursesFromJson reads
 * back.
 */
suspend fun buildContentJson(context: Context): String = daysToJsonString(buildDays(context))

/**
 * Returns the target day and the day after it. The target is a saved date if it is today or later,
 * and today otherwise.
 */
suspend fun buildDays(context: Context): Pair<DayCourses, DayCourses> {
    val entryPoint = context.getWidgetEntryPoint()
    // first() takes the current settings snapshot, suspending until the flow emits one, so later
    // changes are not observed here.
    val settings = entryPoint.settingsRepository.preferencesFlow.first()
    val today = LocalDate.now()

    // A saved target date in the past falls back to today.
    val savedTarget = settings.widgetTargetDate.takeIf { it >= today.toEpochDay() }
    val targetDate = savedTarget?.let(LocalDate::ofEpochDay) ?: today

    val dao = entryPoint.appDatabase.courseDao()

    // Each loader takes the first emission of the DAO query for the current semester and sorts it
    // by start section, so the widget lists classes in section order.
    val first = buildDay(settings, targetDate, today) { week, day ->
        dao.byWeekAndDay(week, day, settings.currentSemesterId).first().sortedBy { it.startSection }
    }
    // The second day may fall in the next week; buildDay computes the week number from its own
    // date, so that case needs no special handling. When the target is today, this day gets the
    // fixed next-day label.
    val second = buildDay(settings, targetDate.plusDays(1), today) { week, day ->
        dao.byWeekAndDay(week, day, settings.currentSemesterId).first().sortedBy { it.startSection }
    }
    return first to second
}

/**
 * Produces packed ARGB colours for the widget from the skin id. Ids 1 to 3 derive colours from the
 * resolved skin, 4 to 8 mix fixed values with the skin accent, and 9 to 32 come from fixed tables.
 */
fun createSkinPalette(settings: AppSettings): WidgetSkinPalette =
    createSkinPalette(settings.widgetSkin, resolveSkin(settings))

/** Skin [skinId]'s colours under the app skin [skin]; the settings page's widget-skin previews use it too. */
fun createSkinPalette(skinId: Int, skin: SkinSpec): WidgetSkinPalette {
    // toArgb gives an Int and toLong sign-extends it, so for alpha of 0x80 or more the Long is
    // negative. Only its low 32 bits match a hex literal such as 0xFF….
    fun argb(c: Color): Long = c.toArgb().toLong()
    // Out-of-range ids are clamped, for example 40 becomes 32, and anything below 0 becomes 0. Id
    // 0 reaches the final else, where every colour is 0L.
    val id = skinId.coerceIn(0, 32)
    return when (id) {
        1 -> {
            val light = Color.White
            val accent = skin.primary
            // skin.dark selects between a translucent dark variant built from the skin surfaces
            // and a lightened variant.
            if (skin.dark) {
                WidgetSkinPalette(
                    mode = id,
                    bg = argb(skin.bgMid.copy(alpha = 0.86f)),
                    chip = argb(skin.surface.copy(alpha = 0.55f)),
                    timeChip = argb(skin.surfaceVariant.copy(alpha = 0.45f)),
                    badgeBg = argb(accent.copy(alpha = 0.22f)),
                    primary = argb(accent),
                    accent = argb(skin.accentTitle),
                    textPrimary = argb(skin.textPrimary),
                    textSecondary = argb(skin.textSecondary),
                    textNote = argb(skin.textNote),
                    onPrimary = argb(Color(0xFF241E38)),
                )
            } else {
                // lerp with 0.55 takes 45% of the skin background and 55% white, so a black
                // background gives a mid-light grey before alpha 0.88 is applied.
                WidgetSkinPalette(
                    mode = id,
                    bg = argb(lerp(skin.bgMid, light, 0.55f).copy(alpha = 0.88f)),
                    chip = argb(light.copy(alpha = 0.55f)),
                    timeChip = argb(lerp(accent, light, 0.82f).copy(alpha = 0.65f)),
                    badgeBg = argb(accent.copy(alpha = 0.16f)),
                    primary = argb(accent),
                    accent = argb(skin.accentTitle),
                    textPrimary = argb(skin.textPrimary),
                    textSecondary = argb(skin.textSecondary),
                    textNote = argb(skin.textNote),
                    onPrimary = argb(light),
                )
            }
        }

        // Fixed near-black background whatever the skin. The header is the accent moved 35% toward
        // white, so it stays readable on dark.
        2 -> {
            val light = Color.White
            val accent = skin.primary
            WidgetSkinPalette(
                mode = id,
                bg = argb(Color(0xF2151518)),
                chip = argb(light.copy(alpha = 0.07f)),
                timeChip = argb(light.copy(alpha = 0.12f)),
                badgeBg = argb(skin.primary.copy(alpha = 0.30f)),
                primary = argb(accent),
                accent = argb(lerp(accent, light, 0.35f)),
                textPrimary = argb(Color(0xFFEDEFF3)),
                textSecondary = argb(Color(0xFFB9BFC9)),
                textNote = argb(Color(0xFF828A97)),
                onPrimary = argb(light),
            )
        }

        // The background is the skin accent itself, so all text uses white at falling alphas: 1.0
        // for the label, 0.86 for the time and 0.66 for the footer. The ring takes the accent.
        3 -> {
            val accent = Color.White
            WidgetSkinPalette(
                mode = id,
                bg = argb(skin.primary.copy(alpha = 0.95f)),
                chip = argb(accent.copy(alpha = 0.16f)),
                timeChip = argb(accent.copy(alpha = 0.22f)),
                badgeBg = argb(accent.copy(alpha = 0.25f)),
                primary = argb(accent),
                accent = argb(accent),
                textPrimary = argb(accent),
                textSecondary = argb(accent.copy(alpha = 0.86f)),
                textNote = argb(accent.copy(alpha = 0.66f)),
                onPrimary = argb(skin.primary),
            )
        }

        // bgArgb 0L has alpha 0, so this skin and the ones up to id 32 draw no background colour
        // of their own.
        4 -> {
            val accent = Color.White
            WidgetSkinPalette(
                mode = id,
                bg = 0L,
                chip = argb(accent.copy(alpha = 0.55f)),
                timeChip = argb(accent.copy(alpha = 0.72f)),
                badgeBg = argb(skin.primary.copy(alpha = 0.16f)),
                primary = argb(skin.primary),
                accent = argb(Color(0xFF3C3C42)),
                textPrimary = argb(Color(0xFF38383C)),
                textSecondary = argb(Color(0xFF63636A)),
                textNote = argb(Color(0xFF8E8E96)),
                onPrimary = argb(accent),
            )
        }

        // Same values as id 7.
        5 -> {
            val accent = Color.White
            WidgetSkinPalette(
                mode = id,
                bg = 0L,
                chip = argb(accent.copy(alpha = 0.18f)),
                timeChip = argb(accent.copy(alpha = 0.22f)),
                badgeBg = argb(accent.copy(alpha = 0.26f)),
                primary = argb(accent),
                accent = argb(accent),
                textPrimary = argb(accent),
                textSecondary = argb(accent.copy(alpha = 0.88f)),
                textNote = argb(accent.copy(alpha = 0.68f)),
                onPrimary = argb(Color(0xFF4158D0)),
            )
        }

        6 -> {
            val accent = Color.White
            WidgetSkinPalette(
                mode = id,
                bg = 0L,
                chip = argb(accent.copy(alpha = 0.62f)),
                timeChip = argb(accent.copy(alpha = 0.78f)),
                badgeBg = argb(skin.primary.copy(alpha = 0.16f)),
                primary = argb(skin.primary),
                accent = argb(Color(0xFF3A3D50)),
                textPrimary = argb(Color(0xFF2E3040)),
                textSecondary = argb(Color(0xFF5A5D70)),
                textNote = argb(Color(0xFF868A9C)),
                onPrimary = argb(accent),
            )
        }

        7 -> {
            val accent = Color.White
            WidgetSkinPalette(
                mode = id,
                bg = 0L,
                chip = argb(accent.copy(alpha = 0.18f)),
                timeChip = argb(accent.copy(alpha = 0.22f)),
                badgeBg = argb(accent.copy(alpha = 0.26f)),
                primary = argb(accent),
                accent = argb(accent),
                textPrimary = argb(accent),
                textSecondary = argb(accent.copy(alpha = 0.88f)),
                textNote = argb(accent.copy(alpha = 0.68f)),
                onPrimary = argb(Color(0xFF4158D0)),
            )
        }

        8 -> {
            val accent = Color.White
            WidgetSkinPalette(
                mode = id,
                bg = 0L,
                chip = argb(accent.copy(alpha = 0.50f)),
                timeChip = argb(accent.copy(alpha = 0.68f)),
                badgeBg = argb(skin.primary.copy(alpha = 0.18f)),
                primary = argb(skin.primary),
                accent = argb(Color(0xFF4A3B47)),
                textPrimary = argb(Color(0xFF3B2F3A)),
                textSecondary = argb(Color(0xFF5E4F5C)),
                textNote = argb(Color(0xFF8A7A88)),
                onPrimary = argb(accent),
            )
        }

        in 9..20 -> when (id) {
            // Each row passes eleven positional values, so their order must follow
            // WidgetSkinPalette's constructor parameters. Ids 9 to 19 are listed, and the else
            // covers only 20.
            9 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFF2DCA8, 0xFFD8B25E, 0xFF4A3E2A, 0xFF5A4E3A, 0xFF6B5E44, 0xFF8A7C5E, 0xFF6B5426)
            10 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFF0E2AC, 0xFFE0B45E, 0xFF5A4A24, 0xFF6B5A2E, 0xFF7C6A3A, 0xFF96854F, 0xFF6B5426)
            11 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF, 0xFF58B88A, 0xFF1F6A4E, 0xFF2E5A46, 0xFF3E6B54, 0xFF5E8468, 0xFF2E8060)
            12 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFF3A3122, 0xFF8A7A50, 0xFF38301E, 0xFF4E4432, 0xFF5A4E3A, 0xFF786C50, 0xFFF5EFD8)
            13 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF, 0xFF5B8DEF, 0xFF2A5A94, 0xFF2E4A6E, 0xFF3E5A7E, 0xFF5E7A9E, 0xFF3E76B8)
            14 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF, 0xFFF0989E, 0xFFC85870, 0xFF8A4A56, 0xFF9A5A66, 0xFFB07A84, 0xFFD87086)
            15 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFEAE0C4, 0xFF4D7CE8, 0xFF3A3222, 0xFF4A4230, 0xFF5A5240, 0xFF786C50, 0xFF6B5A34)
            16 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFF0F0FA, 0xFF8EC8F0, 0xFF3A3450, 0xFF4A4463, 0xFF5A5478, 0xFF7A7494, 0xFF5A5478)
            17 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFF26221A, 0xFF26221A, 0xFF26221A, 0xFF2E2A20, 0xFF3A3428, 0xFF5A5240, 0xFFFAF5EA)
            18 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFF2A2A2A, 0xFF2A2A2A, 0xFF111111, 0xFF2A2A2A, 0xFF555555, 0xFF777777, 0xFFFFFFFF)
            19 -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFE6FFFFFF, 0xFF6D8DEC, 0xFFFFFFFF, 0xFF241F38, 0xFF2E2A3E, 0xFF4A4460, 0xFF3A3450)
            else -> WidgetSkinPalette(id, 0L, 0x00FFFFFF, 0x00FFFFFF, 0xFFE6FFFFFF, 0xFFE6FFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFF0F0F8, 0xFFE0E0EC, 0xFFA858C8)
        }

        in 21..24 -> when (id) {
            // Ids 21 to 23 are listed, and the else covers 24.
            21 -> WidgetSkinPalette(id, 0L, 0x29FFFFFF, 0x1F7A4DFF, 0x247A4DFF, 0xFF7A4DFF, 0xFF7A4DFF, 0xFF21153D, 0xFF5C4B7D, 0xFF8577A0, 0xFFFFFFFF)
            22 -> WidgetSkinPalette(id, 0L, 0x52FFFFFF, 0x24B07A1E, 0x29B07A1E, 0xFFB07A1E, 0xFFB07A1E, 0xFF2B2418, 0xFF6E624F, 0xFF948770, 0xFFFFFAF0)
            23 -> WidgetSkinPalette(id, 0L, 0x38FFFFFF, 0x26D97706, 0x2ED97706, 0xFFD97706, 0xFFD97706, 0xFF4A3210, 0xFF7A6438, 0xFF9A8560, 0xFFFFFAF0)
            else -> WidgetSkinPalette(id, 0L, 0x33FFFFFF, 0x26E85B2A, 0x2EE85B2A, 0xFFE85B2A, 0xFFE85B2A, 0xFF4A1F12, 0xFF7D5444, 0xFF9C7768, 0xFFFFF6F0)
        }

        in 25..32 -> when (id) {
            // Ids 25 and 26 have identical values. Id 30 is not listed, so it takes the else.
            25 -> WidgetSkinPalette(id, 0L, 0x99FFFFFF, 0xD9FFFFFF, 0x33FFFFFF, 0xFF6467F2, 0xFF6467F2, 0xFF3D3D4F, 0xFF8A8A9A, 0xFF9A9AA8, 0xFFFFFFFF)
            26 -> WidgetSkinPalette(id, 0L, 0x99FFFFFF, 0xD9FFFFFF, 0x33FFFFFF, 0xFF6467F2, 0xFF6467F2, 0xFF3D3D4F, 0xFF8A8A9A, 0xFF9A9AA8, 0xFFFFFFFF)
            27 -> WidgetSkinPalette(id, 0L, 0x99FFFFFF, 0xD9FFFFFF, 0x33FFFFFF, 0xFF7A4DFF, 0xFF7A4DFF, 0xFF33264F, 0xFF7A6B99, 0xFF998BB3, 0xFFFFFFFF)
            28 -> WidgetSkinPalette(id, 0L, 0x99FFFFFF, 0xD9FFFFFF, 0x33FFFFFF, 0xFFD97706, 0xFFD97706, 0xFF4A3210, 0xFF7A6438, 0xFF9A8560, 0xFFFFFAF0)
            29 -> WidgetSkinPalette(id, 0L, 0x8CFFFFFF, 0xF2FFFFFF, 0x2EFFFFFF, 0xFF5B5B6B, 0xFF5B5B6B, 0xFF3A3A48, 0xFF7C7C8C, 0xFF9A9AA8, 0xFFFFFFFF)
            31 -> WidgetSkinPalette(id, 0L, 0x99FFFFFF, 0xF2FFFFFF, 0x38BCACEC, 0xFFBCACEC, 0xFF2E2A45, 0xFF2E2A45, 0xFF5C5878, 0xFF8E8AA8, 0xFF2E2A45)
            32 -> WidgetSkinPalette(id, 0L, 0x8CFFFFFF, 0xE6FFFFFF, 0x38A096E0, 0xFFA096E0, 0xFF2E2A45, 0xFF2E2A45, 0xFF5C5878, 0xFF8E8AA8, 0xFF2E2A45)
            else -> WidgetSkinPalette(id, 0L, 0x80FFFFFF, 0xE6FFF8F0, 0x33FFFFFF, 0xFFC4714A, 0xFFC4714A, 0xFF4A3B33, 0xFF8A7366, 0xFFA08B7D, 0xFFFFF8F0)
        }

        else -> WidgetSkinPalette(
            mode = id,
            bg = 0L,
            chip = 0L,
            timeChip = 0L,
            badgeBg = 0L,
            primary = 0L,
            accent = 0L,
            textPrimary = 0L,
            textSecondary = 0L,
            textNote = 0L,
            onPrimary = 0L
        )
    }
}

/**
 * Serialises one day with one-letter row keys to keep the stored string short. The keys must match
 * those read in dayCoursesFromJson.
 */
fun dayCoursesToJson(day: DayCourses): JSONObject = JSONObject().apply {
    put("label", day.label)
    put("sub", day.subLabel)
    put("total", day.total)
    put(
        "rows",
        org.json.JSONArray().apply {
            day.rows.forEach { row ->
                put(JSONObject().apply {
                    put("n", row.name)
                    put("t", row.timeLabel)
                    put("l", row.location)
                    put("e", row.teacher)
                    // A null badge is stored as an empty string, and dayCoursesFromJson turns a
                    // blank badge back into null.
                    put("b", row.badge ?: "")
                    put("d", row.dimmed)
                })
            }
        }
    )
}

/**
 * Reads the day at index from the days array written by daysToJsonString, where 0 is the first day
 * and 1 the day after. An index outside the array, or a missing label, n, t or l, makes org.json
 * throw JSONException. The other fields fall back to defaults.
 */
fun dayCoursesFromJson(days: JSONArray, index: Int): DayCourses {
    val day = days.getJSONObject(index)
    // optJSONArray gives null when rows is absent or not an array, and that becomes an empty list.
    val rowsArray = day.optJSONArray("rows")
    val rows = if (rowsArray == null) {
        emptyList()
    } else {
        (0 until rowsArray.length()).map { i ->
            val row = rowsArray.getJSONObject(i)
            CourseRow(
                name = row.getString("n"),
                timeLabel = row.getString("t"),
                location = row.getString("l"),
                teacher = row.optString("e"),
                badge = row.optString("b").ifBlank { null },
                dimmed = row.optBoolean("d"),
            )
        }
    }
    val label = day.getString("label")
    val subLabel = day.optString("sub")
    // Without a stored total, the number of decoded rows is used.
    val total = day.optInt("total", rows.size)
    return DayCourses(
        total = total,
        label = label,
        subLabel = subLabel,
        rows = rows,
    )
}


/**
 * Wraps the pair as {"days":[first, second]}, and the positions become the indexes used by
 * dayCoursesFromJson.
 */
fun daysToJsonString(pair: Pair<DayCourses, DayCourses>): String = JSONObject().apply {
    put("days", org.json.JSONArray().apply {
        put(dayCoursesToJson(pair.first))
        put(dayCoursesToJson(pair.second))
    })
}.toString()

/**
 * Updates every placed instance of the widget. Content, skin and font scale are computed once and
 * written into each widget's Glance state, and then each widget is re-rendered.
 */
suspend fun refreshAllTodayCoursesWidgets(context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    val widgetIds = manager.getAppWidgetIds(
        ComponentName(context, TodayCoursesWidgetReceiver::class.java)
    )
    // With no widgets placed, it returns before reading settings or querying the database.
    if (widgetIds.isEmpty()) return
    val glanceWidgetManager = GlanceAppWidgetManager(context)

    val settings = context.getWidgetEntryPoint().settingsRepository.preferencesFlow.first()

    // buildContentJson reads the settings flow again, so the content and the skin come from two
    // separate snapshots.
    val contentJson = buildContentJson(context)
    val skinJson = createSkinPalette(settings).toJson()
    widgetIds.forEach { appWidgetId ->
        // Failures for one widget (e.g. an id that is no longer valid) must not stop the others.
        try {
            val glanceId = glanceWidgetManager.getGlanceIdBy(appWidgetId)
            // State is written before update so the redraw reads the new content, skin and font
            // scale.
            updateAppWidgetState(context, glanceId) { state ->
                state[contentJsonKey] = contentJson
                state[skinJsonKey] = skinJson
                // The font scale is copied per widget, so each widget keeps the value from its
                // last successful refresh.
                state[fontScaleKey] = settings.widgetFontScale
            }
            // A failed redraw is caught here, after the state write has already happened.
            try {
                TodayCoursesWidget().update(context, glanceId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("TodayCoursesWidget", "Redraw failed for widget $appWidgetId", e)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("TodayCoursesWidget", "Refresh failed for widget $appWidgetId", e)
        }
    }
}
