/*
 * Holds everything the home screen renders as one immutable snapshot, and every field has a
 * default, so HomeUiState() alone yields a complete initial state. The three LocalDate defaults
 * each call LocalDate.now() separately at construction, reading the system clock in the default
 * time zone. weather, nextClass, courseStartDate and courseEndDate default to null, and
 * homeCardOrder defaults to HomeCardSlots.cardKeys.
 */
package com.example.schedule.ui.home

import com.example.schedule.data.weather.WeatherInfo
import java.time.LocalDate

data class HomeUiState(
    val date: LocalDate = LocalDate.now(),
    val week: Int = 1,
    val totalWeeks: Int = 20,
    val countdown: CountdownUiState = CountdownUiState.None,
    val courses: List<CourseWithStatus> = emptyList(),
    val quoteText: String = "一研为定",
    val quoteFont: Int = 0,
    val quoteEnabled: Boolean = false,
    val quoteStyle: Int = 0,
    val nextClassNotifyEnabled: Boolean = false,
    val fontTheme: Int = 0,
    val weather: WeatherInfo? = null,
    val currentWeek: Int = 1,
    val semesterProgressEnabled: Boolean = true,
    val nextClass: NextClassInfo? = null,
    val semesterTitle: String = "",
    val semesterStart: LocalDate = LocalDate.now(),
    val courseStartDate: LocalDate? = null,
    val courseEndDate: LocalDate? = null,
    val displayDate: LocalDate = LocalDate.now(),
    val isToday: Boolean = true,
    val weatherEnabled: Boolean = true,
    val countdownEnabled: Boolean = true,
    val hitokotoEnabled: Boolean = true,
    val homeLoaderEnabled: Boolean = false,
    val clockEnabled: Boolean = true,
    val clockSkin: Int = 0,
    val simpleMode: Boolean = false,
    val homeStyle: Int = 0,
    val homeLoaderAnim: Int = 0,
    val weatherCity: String = "衡阳",
    val homePlusEnabled: Boolean = false,
    val showCardList: Boolean = false,
    val homeCardOrder: List<String> = HomeCardSlots.cardKeys
)
