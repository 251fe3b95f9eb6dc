/*
 * Builds the home screen state from settings, the active countdown, a minute clock, the user's
 * selected week and day, and that day's courses. The init block follows the settings flow for
 * three tasks: it caches semester data for selectDate, works out the first and last course dates,
 * and refreshes quotes and weather only when the settings that drive them change. uiState rebuilds
 * the course query whenever any outer input emits. It marks each course's status against the
 * current time and derives the countdown, the next-class hint and the card order. The public
 * functions change the selection or write through the repositories, and the resulting changes come
 * back through the flows.
 */
package com.example.schedule.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.funny.FunnyQuoteRepository
import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.repo.CountdownRepository
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.weather.WeatherRepository
import com.example.schedule.util.WeekCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val courseRepo: CourseRepository,
    private val countdownRepo: CountdownRepository,
    private val settingsRepo: SettingsRepository,
    private val weatherRepo: WeatherRepository,
    private val funnyRepo: FunnyQuoteRepository
) : ViewModel() {

    /**
     * Exposed unchanged so the screen collects weather and quotes directly; refreshes are started
     * only from the init block and refreshFunnyQuote.
     */
    val weatherFlow = weatherRepo.weather
    val funnyQuoteFlow = funnyRepo.quote

    /**
     * Null in both means the screen follows today; selectDate sets or clears them together.
     */
    private val selectedWeek = MutableStateFlow<Int?>(null)
    private val selectedDay   = MutableStateFlow<Int?>(null)

    // 缓存学期信息，供 selectDate 使用（与 uiState 中的 semesterStart 保持同步）
    private var semesterStartDate: java.time.LocalDate = java.time.LocalDate.now()
    /**
     * The defaults here and on semesterStartDate apply only until the first settings emission
     * reaches the init collector, so an early selectDate computes the week against them.
     */
    private var totalWeeks = 20
    /**
     * Holds the last seen funnyQuoteSource so refreshFunnyQuote can refresh without reading
     * settings again.
     */
    private var quoteCategory = 3  // 当前选中的词库分类

    /** 课程日期范围 */
    private var firstCourseDate: java.time.LocalDate? = null
    /**
     * These plain fields are not flows, so uiState picks up new values only on its next
     * recomputation, at the latest on the next clock tick.
     */
    private var lastCourseDate: java.time.LocalDate? = null


    // 每 60 秒刷新一次当前时间（分钟精度足够）
    val clock: kotlinx.coroutines.flow.Flow<java.time.LocalDateTime> = kotlinx.coroutines.flow.flow {
        // Cold flow: every collector gets its own loop. It emits once at once and then every
        // minute, and it stops when the collecting coroutine is cancelled.
        while (true) {
            emit(java.time.LocalDateTime.now())
            kotlinx.coroutines.delay(60_000L)   // 每 60 秒更新一次
        }
    }

    /**
     * A single long-lived collector. The last* locals live inside the coroutine, so change
     * detection starts fresh, with all nulls, for each ViewModel instance.
     */
    init {
        // 同步学期信息到 ViewModel 字段
        viewModelScope.launch {
            // 跟踪上次的一言来源/开关与天气开关/位置坐标，变化时触发刷新
            var lastFunnySource: Int? = null
            var lastHitokotoEnabled: Boolean? = null
            var lastWeatherEnabled: Boolean? = null
            var lastWeatherLat: Double? = null
            var lastWeatherLon: Double? = null
            // Runs once per settings emission. Every settings change, even one unrelated to
            // courses, reloads all courses to recompute the date range.
            settingsRepo.preferencesFlow.collect { s ->
                    semesterStartDate = s.semesterStart
                    totalWeeks        = s.totalWeeks
                    // 读取课程日期范围
                    val allCourses = courseRepo.courseDao.allOnce()
                    // With no courses both bounds are reset to null rather than kept from an
                    // earlier emission.
                    if (allCourses.isNotEmpty()) {
                        // The earliest day any course can fall on: its start week paired with its
                        // weekday. The latest uses the end week in the same way.
                        firstCourseDate = allCourses.minOf { c ->
                            WeekCalculator.dateOfWeekDay(s.semesterStart, c.startWeek, c.dayOfWeek)
                        }
                        lastCourseDate = allCourses.maxOf { c ->
                            WeekCalculator.dateOfWeekDay(s.semesterStart, c.endWeek, c.dayOfWeek)
                        }
                    } else {
                        firstCourseDate = null
                        lastCourseDate = null
                    }
                // 跟踪超级一言设置变化，变化时触发刷新
                if (lastFunnySource == null || s.funnyQuoteSource != lastFunnySource ||
                    lastHitokotoEnabled != s.hitokotoEnabled) {
                    // On the first emission lastFunnySource is null, so this branch always runs
                    // once. After that it runs only when the source index or the on/off switch
                    // changes.
                    lastFunnySource = s.funnyQuoteSource
                    lastHitokotoEnabled = s.hitokotoEnabled
                    // The category is cached even while quotes are off, so a later manual refresh
                    // uses the current source.
                    quoteCategory = s.funnyQuoteSource
                    if (s.hitokotoEnabled) {
                        // forceRefresh = false, unlike refreshFunnyQuote, so the repository may keep what
                        // it already has.
                        funnyRepo.refresh(FunnySource.fromIndex(s.funnyQuoteSource), forceRefresh = false)
                    }
                }

                // 跟踪天气设置变化，位置变化或天气开关变化时刷新
                val newLat = s.weatherLat
                val newLon = s.weatherLon
                val latChanged = newLat != lastWeatherLat
                val lonChanged = newLon != lastWeatherLon
                // A null previous state counts as off. If weather is on at the first emission,
                // this is true and triggers one refresh.
                val weatherToggledOn = s.weatherEnabled && !(lastWeatherEnabled ?: false)
                if (s.weatherEnabled && (weatherToggledOn || latChanged || lonChanged)) {
                    weatherRepo.refresh(newLat, newLon)
                }
                // Recorded on every emission, even while weather is off. Coordinates changed while
                // off therefore cause no refresh, but turning weather back on does.
                lastWeatherEnabled = s.weatherEnabled
                lastWeatherLat = newLat
                lastWeatherLon = newLon
            }
        }
    }

    /**
     * The five inputs are packed into a list because they are of different types. flatMapLatest
     * then cancels the previous course query each time any input changes, including every clock
     * tick. WhileSubscribed(5000) keeps the upstream alive for five seconds after the last
     * collector leaves.
     */
    val uiState: StateFlow<HomeUiState> = combine(
        settingsRepo.preferencesFlow,
        countdownRepo.countdownDao.activeCountdown(),
        clock,
        selectedWeek,
        selectedDay
    ) { settings, countdown, time, week, day ->
        listOf(settings, countdown, time, week, day)
    }.flatMapLatest { values ->
        @Suppress("UNCHECKED_CAST")
        val settings      = values[0] as com.example.schedule.data.settings.AppSettings
        val countdown     = values[1] as com.example.schedule.data.db.CountdownEntity?
        val currentDate   = values[2] as java.time.LocalDateTime
        val overrideWeek  = values[3] as Int?
        val overrideDay   = values[4] as Int?

        val todayDate = currentDate.toLocalDate()
        // The real current week, kept apart from displayWeek so the progress card shows the true
        // week while another day is being browsed.
        val actualWeek = WeekCalculator.currentWeekNumber(
            settings.semesterStart, todayDate, settings.totalWeeks)
        // An override or computed week is clamped into range. With totalWeeks 0 the range becomes
        // 1..1, so coerceIn gets no empty range.
        val displayWeek = (overrideWeek ?: actualWeek).coerceIn(
            1, settings.totalWeeks.coerceAtLeast(1))
        // java.time numbering is used: Monday is 1 and Sunday is 7.
        val displayDay  = overrideDay ?: todayDate.dayOfWeek.value

        // 自动清除过期倒计时
        countdown?.let { c ->
            val nowMs = currentDate.atZone(java.time.ZoneId.systemDefault())
                .toInstant().toEpochMilli()
            // The deactivation runs in the background. This pass still sees the expired entity and
            // shows it as finished, and the DAO flow then emits again.
            if (c.targetDate <= nowMs) {
                viewModelScope.launch { countdownRepo.countdownDao.deactivate(c.id) }
            }
        }

        // 合并两个课程流为一个
        combine(
            courseRepo.courseDao.byWeekAndDay(displayWeek, displayDay, settings.currentSemesterId),
            courseRepo.courseDao.todayCourses(displayDay, settings.currentSemesterId)
        ) { courses, _ -> courses }
            .map { courses ->
                val countdownState: CountdownUiState = when {
                    // With no active countdown the card gets None.
                    countdown == null -> CountdownUiState.None
                    else -> {
                        val diffMs = Duration.between(
                            currentDate,
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(countdown.targetDate), ZoneId.systemDefault())
                        ).toMillis()
                        when {
                            // An expired target shows zero days and a 0/0/0 triple, with both
                            // flags set.
                            diffMs <= 0 -> CountdownUiState.Active(countdown, 0L, Triple(0, 0, 0), true, true)
                            else -> {
                                // Example: diffMs 90,061,000 gives days 1 and a remainder of
                                // 3,661,000 ms, so h = 1, m = 1, s = 1, and isToday is false.
                                val days  = diffMs / (1000L * 60 * 60 * 24)
                                val isToday = days < 1L
                                val h = (diffMs % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60)
                                val m = (diffMs % (1000L * 60 * 60)) / (1000L * 60)
                                val s = (diffMs % (1000L * 60)) / 1000
                                CountdownUiState.Active(countdown, days, Triple(h.toInt(), m.toInt(), s.toInt()), isToday, false)
                            }
                        }
                    }
                }
                // Minutes since midnight: 14:05 gives 845. Course times below use the same scale.
                val nowMinutes = currentDate.toLocalTime().hour * 60 + currentDate.toLocalTime().minute
                val displayDate = WeekCalculator.dateOfWeekDay(
                    settings.semesterStart, displayWeek, displayDay)
                // Used to choose status rules and the next-class hint. An override that lands on
                // today behaves like today.
                val isToday = displayDate == todayDate

                val listWithStatus = courses.map { course ->
                    val start = com.example.schedule.util.ClassTime.getSectionStart(course.startSection)
                    val end   = com.example.schedule.util.ClassTime.getSectionEnd(course.endSection)
                    val startMin = start.hour * 60 + start.minute
                    val endMin   = end.hour * 60   + end.minute
                    // On other days every course gets the same status: FINISHED for past dates and
                    // NOT_STARTED for future ones. Only today's courses are compared with the
                    // clock.
                    val status = when {
                        !isToday && displayDate.isBefore(todayDate) -> CourseStatus.FINISHED
                        !isToday                                    -> CourseStatus.NOT_STARTED
                        nowMinutes in startMin until endMin         -> CourseStatus.ONGOING
                        // Example: a course starts at 8:00 (480) and the time is 7:40 (460). The
                        // gap is 20, which is at most 30, so UPCOMING. At its end minute the until
                        // range excludes it, so it becomes FINISHED.
                        nowMinutes < startMin && startMin - nowMinutes <= 30 -> CourseStatus.UPCOMING
                        nowMinutes < startMin                       -> CourseStatus.NOT_STARTED
                        else                                        -> CourseStatus.FINISHED
                    }
                    CourseWithStatus(course, status)
                }

                // 下堂课通知：仅在展示今天时计算
                val nextClass: NextClassInfo? = if (isToday) {
                    val upcoming = listWithStatus
                        .filter { it.status == CourseStatus.NOT_STARTED || it.status == CourseStatus.UPCOMING }
                        .minByOrNull { it.course.startSection }
                    upcoming?.let {
                        val start = com.example.schedule.util.ClassTime.getSectionStart(it.course.startSection)
                        val startMin = start.hour * 60 + start.minute
                        val minutesUntil = startMin - nowMinutes
                        // Only the earliest not-yet-started course, judged by section, counts, and
                        // only when it starts one to sixty minutes from now. A course starting
                        // this minute gets no hint.
                        if (minutesUntil in 1..60) NextClassInfo(it.course, minutesUntil) else null
                    }
                } else null

                // 学期标题
                val semStart = settings.semesterStart
                // The label depends only on the start month: month 9 gives the autumn label and
                // month 2 the spring label.
                val semesterTitle = if (semStart.monthValue >= 7)
                    "${semStart.year} 秋季学期" else "${semStart.year} 春季学期"

                // 解析 homeCardOrder，过滤掉已不存在或重复的卡片 key，新卡片排在前面
                val allKeys = HomeCardSlots.cardKeys
                // An empty setting splits to a single blank entry, which the filter drops, so the
                // order falls back to all keys in their default sequence.
                val savedOrder = settings.homeCardOrder.split(',').map { it.trim() }
                val validSaved = savedOrder.filter { it in allKeys }.distinct()
                val newKeys = allKeys.filter { it !in validSaved }
                // Example: keys [a, b, c] and a saved "c, x, c" give validSaved [c] and newKeys
                // [a, b], so the order is [a, b, c].
                val resolvedOrder = newKeys + validSaved

                HomeUiState(
                    date                = todayDate,
                    week                = displayWeek,
                    totalWeeks          = settings.totalWeeks,
                    countdown           = countdownState,
                    courses             = listWithStatus,
                    quoteText           = settings.quoteText,
                    quoteFont           = settings.quoteFont,
                    quoteEnabled        = settings.quoteEnabled,
                    quoteStyle          = settings.quoteStyle,
                    nextClassNotifyEnabled = settings.nextClassNotifyEnabled,
                    fontTheme           = settings.fontTheme,
                    // ── 学期进度卡片 ──
                    currentWeek             = actualWeek,
                    semesterProgressEnabled = settings.semesterProgressEnabled,
                    nextClass               = nextClass,
                    semesterTitle           = semesterTitle,
                    semesterStart           = semStart,
                    courseStartDate         = firstCourseDate,
                    courseEndDate           = lastCourseDate,
                    // ── 今日日历视图 ──
                    displayDate             = displayDate,
                    isToday                 = isToday,
                    // ── 首页内容开关 ──
                    weatherEnabled          = settings.weatherEnabled,
                    countdownEnabled        = settings.countdownEnabled,
                    hitokotoEnabled         = settings.hitokotoEnabled,
                    homeLoaderEnabled       = settings.homeLoaderEnabled,
                    clockEnabled            = settings.clockEnabled,
                    clockSkin               = settings.clockSkin,
                    simpleMode              = settings.simpleMode,
                    homeStyle               = settings.homeStyle,
                    homeLoaderAnim          = settings.homeLoaderAnim,
                    weatherCity             = settings.weatherCityName,
                    homePlusEnabled         = settings.homePlusEnabled,
                    homeCardOrder           = resolvedOrder
                )
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HomeUiState())

    /**
     * 切换首页展示日期。
     * - date == null：跟随今天
     * - date != null：将课程展示切换到该日所在周/天
     */
    fun selectDate(date: LocalDate?) {
        // Clearing both overrides returns uiState to today on its next emission.
        if (date == null) {
            selectedWeek.value = null
            selectedDay.value  = null
        } else {
            // The cached semester data is used because uiState's settings are not reachable here.
            // The week is clamped again inside uiState.
            selectedWeek.value = WeekCalculator.currentWeekNumber(
                semesterStartDate, date, totalWeeks)
            selectedDay.value  = date.dayOfWeek.value
        }
    }

    /** 删除当前活跃倒计时 */
    fun deleteCountdown() {
        // Acts on whatever countdown the latest uiState snapshot holds, and does nothing when it
        // is not Active.
        viewModelScope.launch {
            (uiState.value.countdown as? CountdownUiState.Active)?.entity?.let {
                countdownRepo.countdownDao.delete(it)
            }
        }
    }

    fun saveCountdown(title: String, targetDate: Long) {
        viewModelScope.launch {
            // An existing active countdown is edited in place and stays active. Otherwise a new
            // entity is inserted with only the title and target given.
            val existing = (uiState.value.countdown as? CountdownUiState.Active)?.entity
            if (existing != null) {
                countdownRepo.countdownDao.update(
                    existing.copy(title = title, targetDate = targetDate, isActive = true)
                )
            } else {
                countdownRepo.countdownDao.insert(
                    com.example.schedule.data.db.CountdownEntity(title = title, targetDate = targetDate)
                )
            }
        }
    }

    /** 保存首页卡片排列顺序 */
    fun saveHomeCardOrder(order: List<String>) {
        // The order saved here is cleaned again on read, so unknown or repeated keys do no harm.
        viewModelScope.launch { settingsRepo.setHomeCardOrder(order) }
    }

    fun saveQuote(quote: String, category: Int) {
        viewModelScope.launch {
            // A blank or whitespace-only quote is replaced with a fixed default before saving.
            val q = quote.ifBlank { "一研为定" }
            settingsRepo.setQuote(q, category)
        }
    }

    fun setHomeLoaderAnim(animType: Int) {
        viewModelScope.launch { settingsRepo.setHomeLoaderAnim(animType) }
    }

    fun refreshFunnyQuote() {
        viewModelScope.launch {
            // forceRefresh = true, unlike the automatic refresh in init, using the category cached from
            // the last settings emission.
            funnyRepo.refresh(FunnySource.fromIndex(quoteCategory), forceRefresh = true)
        }
    }
}
