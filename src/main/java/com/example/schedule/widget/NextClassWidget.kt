/*
 * Shows on the home screen the nearest class, with a countdown or day badge, its time range and
 * its location, or a hint when there is none or the widget is turned off. provideGlance reads the
 * settings once and asks computeNextClass for a result. It stores that result as a short JSON
 * string, together with the font scale, in the widget's Glance preferences, then draws from that
 * state. computeNextClass searches up to seven days through the course DAO and builds the four
 * display strings with toData and formatMinutes. WidgetContent and WidgetHint share one skinned
 * frame that opens MainActivity when tapped.
 */
package com.example.schedule.widget

import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.height
import androidx.glance.appwidget.cornerRadius
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.util.ClassTime
import com.example.schedule.util.QuirkFreeText
import com.example.schedule.util.WeekCalculator
import org.json.JSONObject
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first

/**
 * 桌面小组件：最近一节课（剩余时间 + 名称 + 时间 + 地点）。
 *
 * 显示优先级：
 *   1. 今天有课、当前/即将上的课
 *   2. 今天没有后续的课 -> 之后最近一天的第一节
 *   3. 未来 7 天没课 -> 显示「没课，享受自由」趣味文案
 */
class NextClassWidget : GlanceAppWidget() {

    /**
     * Preference keys in the per-widget Glance state. The JSON key stores either a serialized
     * NextClassData or an empty string when there is nothing to show.
     */
    companion object {
        internal val KEY_DATA = stringPreferencesKey("next_class_data_json")
        internal val KEY_SCALE = floatPreferencesKey("next_class_font_scale")

        /** The activity a tap opens, named until MainActivity is in the build. */
        private const val MAIN_ACTIVITY = "com.example.schedule.MainActivity"
    }

    /**
     * Everything before provideContent runs once per update. This means the settings snapshot,
     * isOn and data are fixed for the whole composition below.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val ep = context.getWidgetEntryPoint()
        val settings = ep.settingsRepository.preferencesFlow.first()
        val isOn = settings.widgetNextClassEnabled
        // 关闭时不计算课表
        val data = if (isOn) {
            computeNextClass(ep, settings)
        } else {
            null
        }

        // 写入 Glance state（序列化为 JSON 字符串，由 provideContent 读取渲染）
        runCatching {
            // Writes go through runCatching, so a failed state write is swallowed. Rendering still
            // goes ahead, using the fallback to data further down.
            updateAppWidgetState(context, id) { prefs ->
                prefs[KEY_DATA] = if (data != null) JSONObject().apply {
                    // Single-letter JSON keys n, t, l and b must match the getString calls in
                    // provideContent. Renaming one side alone makes parsing fail and falls back to
                    // data.
                    put("n", data.name); put("t", data.timeLabel)
                    put("l", data.location); put("b", data.badge)
                }.toString() ?: "" else ""
                // The scale is stored next to the data, so the composition reads both from the
                // same state.
                prefs[KEY_SCALE] = settings.widgetFontScale
            }
        }

        provideContent {
            val prefs = currentState<Preferences>()
            val json = prefs[KEY_DATA]
            // The stored empty string makes JSONObject throw, which getOrNull turns into null. In
            // that case, and when the key is absent, the elvis falls back to the data computed in
            // this same call.
            val parsed: NextClassData? = json?.let {
                runCatching {
                    val o = JSONObject(it)
                    NextClassData(
                        o.getString("n"), o.getString("t"),
                        o.getString("l"), o.getString("b")
                    )
                }.getOrNull()
            } ?: data
            // The stored scale takes precedence. The settings value is used only when the key is
            // missing, and either one is then passed through responsiveScale.
            val scale = responsiveScale(prefs[KEY_SCALE] ?: settings.widgetFontScale)

            // Order matters here. A parsed class is always shown first. The seven-day "no class"
            // hint appears only when the widget is enabled but nothing was found, and the disabled
            // hint covers the rest.
            when {
                parsed != null -> WidgetContent(parsed, settings, scale)
                isOn -> WidgetHint(
                    settings,
                    QuirkFreeText.normalizeTextIf(
                        "近期 7 天没有课，享受自由吧 🎉",
                        settings.quirkFreeMode
                    ),
                    scale
                )
                else -> WidgetHint(settings, "小组件已停用（设置-桌面小组件可开启）", scale)
            }
        }
    }

    @Composable
    private fun WidgetContent(data: NextClassData, settings: AppSettings, fontScale: Float) {
        // The skin supplies the background, accent and text colors, so the same layout follows the
        // user's chosen theme.
        val skin = resolveSkin(settings)
        // The corner radius is applied to the filled, colored modifier before clickable and
        // padding. This lets the tap target cover the whole widget while the content sits inside
        // the padding.
        Column(
            modifier = (GlanceModifier
                .fillMaxSize()
                .background(resolveSkinColor(skin))).cornerRadius(20f.scaleByFactor(fontScale)).clickable(actionStartActivity(ComponentName(LocalContext.current, MAIN_ACTIVITY)))
                .padding(12f.scaleByFactor(fontScale))
        ) {
            Text(
                QuirkFreeText.normalizeTextIf("⏰ 最近一节课", settings.quirkFreeMode),
                style = TextStyle(
                    color = ColorProvider(skin.accentTitle),
                    fontSize = 11f.scaleToSp(fontScale),
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(GlanceModifier.height(4f.scaleByFactor(fontScale)))
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // defaultWeight lets the name take the leftover row width. This keeps the badge at
                // the right edge even when the name is long.
                Text(
                    text = "📚 ${data.name}",
                    modifier = GlanceModifier.defaultWeight(),
                    style = TextStyle(
                        color = ColorProvider(skin.textPrimary),
                        fontSize = 15f.scaleToSp(fontScale),
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = data.badge,
                    style = TextStyle(
                        color = ColorProvider(skin.accentTitle),
                        fontSize = 13f.scaleToSp(fontScale),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Spacer(GlanceModifier.height(2f.scaleByFactor(fontScale)))
            // timeLabel comes from toData as "HH:mm - HH:mm", and location is never blank there
            // because of the "地点待定" default.
            Text(
                text = "🕐 ${data.timeLabel} · 📍 ${data.location}",
                style = TextStyle(
                    color = ColorProvider(skin.textSecondary),
                    fontSize = 12f.scaleToSp(fontScale)
                )
            )
        }
    }

    @Composable
    private fun WidgetHint(settings: AppSettings, hint: String, fontScale: Float) {
        val skin = resolveSkin(settings)
        // This frame mirrors WidgetContent so that both states look alike. Any change to padding,
        // radius or the click action should be made in both.
        Column(
            modifier = (GlanceModifier
                .fillMaxSize()
                .background(resolveSkinColor(skin))).cornerRadius(20f.scaleByFactor(fontScale)).clickable(actionStartActivity(ComponentName(LocalContext.current, MAIN_ACTIVITY)))
                .padding(12f.scaleByFactor(fontScale))
        ) {
            Text(
                QuirkFreeText.normalizeTextIf("⏰ 最近一节课", settings.quirkFreeMode),
                style = TextStyle(
                    color = ColorProvider(skin.accentTitle),
                    fontSize = 11f.scaleToSp(fontScale),
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(GlanceModifier.height(4f.scaleByFactor(fontScale)))
            Text(
                hint,
                style = TextStyle(
                    color = ColorProvider(skin.textSecondary),
                    fontSize = 13f.scaleToSp(fontScale)
                )
            )
        }
    }

    // ============ 数据计算 ============

    data class NextClassData(
        val name: String,
        val timeLabel: String,
        val location: String,
        val badge: String
    )

    /**
     * Under an hour gives plain minutes. For example, 90 gives "1 小时 30 分", and 120 drops the zero
     * minutes to give "2 小时".
     */
    private fun formatMinutes(minutes: Int): String {
        if (minutes < 60) return "$minutes 分钟"
        val h = minutes / 60
        val m = minutes % 60
        return if (m == 0) "$h 小时" else "$h 小时 $m 分"
    }

    private fun toData(c: com.example.schedule.data.db.CourseEntity, badge: String): NextClassData {
        // The label runs from the start time of the first section to the end time of the last
        // section. This way a multi-section class shows one continuous range, zero-padded to two
        // digits.
        val s = ClassTime.getSectionStart(c.startSection)
        val e = ClassTime.getSectionEnd(c.endSection)
        val label = "%02d:%02d - %02d:%02d".format(s.hour, s.minute, e.hour, e.minute)
        return NextClassData(c.name, label, c.location.ifBlank { "地点待定" }, badge)
    }

    internal suspend fun computeNextClass(
        ep: WidgetEntryPoint,
        settings: AppSettings
    ): NextClassData? {
        val dao = ep.appDatabase.courseDao()
        val today = LocalDate.now()
        val now = LocalTime.now()
        // Times are compared as minutes since midnight. For example, 09:15 becomes 555.
        val nowMin = now.hour * 60 + now.minute

        // Checks today and the next six days in order and returns the first match. Today is
        // handled differently from later days.
        for (dayOffset in 0..6) {
            val date = today.plusDays(dayOffset.toLong())
            val monday1 = WeekCalculator.mondayOfWeek(settings.semesterStart, 1)
            // The week number counts whole weeks from the Monday of week 1. For example, 9 days
            // after that Monday gives 9 / 7 + 1 = week 2.
            val weekNo = Math.floorDiv(java.time.temporal.ChronoUnit.DAYS.between(monday1, date).toInt(), 7) + 1
            // Dates whose computed week falls outside 1..totalWeeks are skipped without a query.
            if (weekNo !in 1..settings.totalWeeks) continue

            // dayOfWeek.value runs from Monday = 1 to Sunday = 7. Only the first Flow emission is
            // taken, and sorting by startSection makes "first" mean the earliest class.
            val list = dao.byWeekAndDay(weekNo, date.dayOfWeek.value,
                settings.currentSemesterId).first().sortedBy { it.startSection }
            if (list.isEmpty()) continue

            return when (dayOffset) {
                0 -> {
                    // 今天：找正在进行 / 即将开始的
                    val current = list.firstOrNull { c ->
                        val s = ClassTime.getSectionStart(c.startSection)
                        val e = ClassTime.getSectionEnd(c.endSection)
                        val st = s.hour * 60 + s.minute
                        val et = e.hour * 60 + e.minute
                        // The end is exclusive. At exactly the end minute a class no longer counts
                        // as current, and the upcoming check takes over.
                        nowMin in st until et
                    }
                    if (current != null) {
                        val ce = ClassTime.getSectionEnd(current.endSection)
                        // Remaining time is the end minute minus the current minute. For example,
                        // an end at 10:00 (600) while it is 09:15 (555) gives "还剩 45 分钟".
                        toData(current, "还剩 ${formatMinutes((ce.hour * 60 + ce.minute) - nowMin)}")
                    } else {
                        val upcoming = list.firstOrNull { c ->
                            val s = ClassTime.getSectionStart(c.startSection)
                            // Only a class starting strictly after now qualifies, so one starting
                            // this very minute is caught by the current check instead.
                            s.hour * 60 + s.minute > nowMin
                        }
                        // 今天已无后续的课时继续找之后的日子
                        upcoming?.let {
                            val us = ClassTime.getSectionStart(it.startSection)
                            // The continue is inside the when but acts on the enclosing for loop,
                            // so a day that is used up moves the search to tomorrow.
                            toData(it, "还有 ${formatMinutes(us.hour * 60 + us.minute - nowMin)}")
                        } ?: continue
                    }
                }
                else -> {
                    val first = list.first()
                    val fs = ClassTime.getSectionStart(first.startSection)
                    val label = if (dayOffset == 1) "明天"
                    else "周${"一二三四五六日"[date.dayOfWeek.value - 1]}"
                    toData(first, String.format("$label %02d:%02d", fs.hour, fs.minute))
                }
            }
        }
        // Null here makes provideGlance show the free-week hint, as long as the widget is enabled.
        return null // 近 7 天都没课
    }
}
