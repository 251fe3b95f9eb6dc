/*
 * Receives a value picked in a settings dialog, hands it to one SettingsViewModel setter chosen by
 * the fixed actionKind, and then hides the dialog by clearing dialogVisible. Each instance serves
 * one setting, so the value's runtime type must match what that kind casts to.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.MutableState
import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.settings.DarkMode
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.navigation.NavTransStyle
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.home.QuoteStyle
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.theme.FontTheme
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.widget.NextClassNotifyMode
import java.time.LocalDate

/**
 * 设置项选值回调:把选中的值分发到 [SettingsViewModel] 对应的 setter,然后关闭对应的对话框。
 */
class SettingsChangeHandler(
    private val settingsViewModel: SettingsViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val actionKind: Int
) : Function1<Any?, Unit> {
    /**
     * Every branch casts p1 with as, so a value of the wrong type throws ClassCastException before
     * the setter runs, and the dialog then stays open because the line that clears dialogVisible
     * is never reached.
     */
    override fun invoke(p1: Any?) {
        when (actionKind) {
            0 -> {
                val date = p1 as LocalDate
                settingsViewModel.setSemesterStart(date)
                dialogVisible.value = false
            }
            // The date is stored as an epoch day count rather than a LocalDate; for example,
            // 1970-01-11 becomes 10.
            1 -> {
                val date = p1 as LocalDate
                settingsViewModel.setWidgetTargetDate(date.toEpochDay())
                dialogVisible.value = false
            }
            2 -> {
                val weeks = p1 as Int
                settingsViewModel.setTotalWeeks(weeks)
                dialogVisible.value = false
            }
            3 -> {
                val mode = p1 as DarkMode
                settingsViewModel.setDarkMode(mode)
                dialogVisible.value = false
            }
            // Choosing an interval always switches auto sync on as well; this handler has no path
            // that calls setAutoSync with false.
            4 -> {
                val hours = p1 as Int
                settingsViewModel.setAutoSync(true, hours)
                dialogVisible.value = false
            }
            // Enum choices such as this one are passed as their ordinal, so the stored number
            // depends on the declaration order of ScheduleSkin; the same holds for the other enum
            // branches.
            5 -> {
                val skin = p1 as ScheduleSkin
                settingsViewModel.setScheduleSkin(skin.ordinal)
                dialogVisible.value = false
            }
            6 -> {
                val theme = p1 as FontTheme
                settingsViewModel.setFontTheme(theme.ordinal)
                dialogVisible.value = false
            }
            7 -> {
                val style = p1 as NoticeStyle
                settingsViewModel.setNoticeStyle(style.ordinal)
                dialogVisible.value = false
            }
            8 -> {
                val mode = p1 as NextClassNotifyMode
                settingsViewModel.setNextClassNotifyMode(mode.ordinal)
                dialogVisible.value = false
            }
            // Plain Int kinds (9, 10, 18, 19, 20) are passed through unchanged, so the dialog must
            // already supply the index or code the setter expects.
            9 -> {
                val v = p1 as Int
                settingsViewModel.setClockSkin(v)
                dialogVisible.value = false
            }
            10 -> {
                val v = p1 as Int
                settingsViewModel.setHomeStyle(v)
                dialogVisible.value = false
            }
            11 -> {
                val source = p1 as FunnySource
                settingsViewModel.setFunnyQuoteSource(source.ordinal)
                dialogVisible.value = false
            }
            12 -> {
                val style = p1 as QuoteStyle
                settingsViewModel.setQuoteStyle(style.ordinal)
                dialogVisible.value = false
            }
            13 -> {
                val anim = p1 as LoaderAnim
                settingsViewModel.setLoaderAnim(anim.ordinal)
                dialogVisible.value = false
            }
            // Shares the LoaderAnim type with kind 13 but writes the home loader setting, so the
            // two kinds must not be swapped.
            14 -> {
                val anim = p1 as LoaderAnim
                settingsViewModel.setHomeLoaderAnim(anim.ordinal)
                dialogVisible.value = false
            }
            // Latitude and longitude are cast to Number, so either Int or Double values in the
            // Triple are accepted; for example, Triple("X", 31, 121.5) gives 31.0 and 121.5. The
            // name must be a String.
            15 -> {
                val city = p1 as Triple<*, *, *>
                val name = city.first as String
                val latitude = (city.second as Number).toDouble()
                val longitude = (city.third as Number).toDouble()
                settingsViewModel.setWeatherCity(name, latitude, longitude)
                dialogVisible.value = false
            }
            16 -> {
                val style = p1 as SettingsHomeStyle
                settingsViewModel.setSettingsHomeStyle(style.ordinal)
                dialogVisible.value = false
            }
            17 -> {
                val style = p1 as NavTransStyle
                settingsViewModel.setNavTransitionStyle(style.ordinal)
                dialogVisible.value = false
            }
            18 -> {
                val v = p1 as Int
                settingsViewModel.setNavIndicatorStyle(v)
                dialogVisible.value = false
            }
            19 -> {
                val v = p1 as Int
                settingsViewModel.setUpdateChannel(v)
                dialogVisible.value = false
            }
            20 -> {
                val v = p1 as Int
                settingsViewModel.setScheduleToolbarStyle(v)
                dialogVisible.value = false
            }
            else -> {
                // Any actionKind outside 0 to 20, including a negative one, falls through to here.
                // The unchecked cast only verifies that p1 is a List, so a list holding non-String
                // elements gets past this line and fails later, when an element is used as a
                // String.
                @Suppress("UNCHECKED_CAST")
                val key = p1 as List<String>
                settingsViewModel.setNavTabOrder(key)
                dialogVisible.value = false
            }
        }
    }
}
