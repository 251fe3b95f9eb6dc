/*
 * Builds the share screen's state and manages friend schedules exchanged as share codes. Saved
 * friend entries and settings are combined, then switched onto the current semester's course
 * stream, so each emission rebuilds every friend's summary against my own courses. Decoded friend
 * payloads are cached by trimmed payload text, so repeated emissions do not decode the same code
 * again. On start, the view model waits for a loaded state and publishes its own encoded code
 * through cloud sync. Adding by nickname fetches a published code and then goes through the same
 * checks as adding a pasted code.
 */
package com.example.schedule.ui.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.db.SharedScheduleDao
import com.example.schedule.data.db.SharedScheduleEntity
import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.data.sync.CloudSyncManager
import com.example.schedule.util.SharedScheduleCodec
import com.example.schedule.util.StudyBuddyLogic
import com.example.schedule.util.WeekCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.json.JSONArray
import org.json.JSONObject

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ShareViewModel @Inject constructor(
    private val sharedScheduleDao: SharedScheduleDao,
    private val courseRepo: CourseRepository,
    private val settingsRepo: SettingsRepository,
    private val cloudSync: CloudSyncManager,
) : ViewModel() {

    // Decoded friend courses, keyed by the trimmed share code
    private val friendPayloadCache = ConcurrentHashMap<String, List<CourseEntity>>()

    /**
     * flatMapLatest cancels the previous course subscription whenever the friend list or settings
     * emit, so switching semesters drops the old course stream. WhileSubscribed(5000) keeps the
     * upstream alive for five seconds after the last collector leaves. The initial placeholder has
     * no courses and a blank semester id.
     */
    val uiState: StateFlow<ShareUiState> = combine(
        sharedScheduleDao.all(),
        settingsRepo.preferencesFlow
    ) { friends, settings -> Triple(friends, settings, settings.currentSemesterId) }
        .flatMapLatest { (friends, settings, semesterId) ->
            courseRepo.observeBySemester(semesterId).map { myCourses ->
                val today = LocalDate.now()
                // The week is computed from LocalDate.now() on each course emission, not once, so
                // the week number advances only when the upstream emits again.
                val currentWeek = WeekCalculator.currentWeekNumber(settings.semesterStart, today, settings.totalWeeks)
                val summaries = friends.map { entity ->
                    val decoded = friendPayloadCache.getOrPut(entity.payload.trim()) {
                        // The cache key is trimmed, but decoding receives the untrimmed payload. A
                        // code that fails to decode is cached as an empty list, so that friend
                        // shows zero courses and the code is not decoded again for the life of the
                        // view model.
                        SharedScheduleCodec.decodePayload(entity.payload)?.courses ?: emptyList()
                    }
                    val freeMap = StudyBuddyLogic.freeBlocksByDay(myCourses, decoded, currentWeek)
                    // Counts free blocks summed across all days, not distinct days.
                    val freeSlots = freeMap.values.sumOf { it.size }
                    // Friend courses are grouped by trimmed name and weekday, so each of my
                    // courses only looks up candidates with the same name on the same day.
                    val sameCourses = decoded.groupBy { it.name.trim() to it.dayOfWeek }
                    val conflict = myCourses.count { mine ->
                        val otherCourses = sameCourses[mine.name.trim() to mine.dayOfWeek].orEmpty()
                        // Sections are compared as closed ranges. For example, mine 3–4 against
                        // theirs 4–5 gives 3 <= 5 and 4 <= 4, so they overlap. Week ranges are not
                        // compared. Each of my courses counts at most once, however many friend
                        // courses it overlaps.
                        otherCourses.any { other -> mine.startSection <= other.endSection && other.startSection <= mine.endSection }
                    }
                    FriendSummary(entity, decoded.size, freeSlots, conflict)
                }
                ShareUiState(
                    friends = summaries,
                    myName = settings.shareDisplayName,
                    currentSemesterId = settings.currentSemesterId,
                    currentSemesterName = settings.currentSemesterName,
                    myCourses = myCourses,
                    semesterStart = settings.semesterStart,
                    totalWeeks = settings.totalWeeks,
                    currentWeek = currentWeek
                ).let { it.copy(myShareCode = encodePayload(it)) }
            }
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            ShareUiState(
                friends = emptyList(),
                myName = "",
                currentSemesterId = "",
                currentSemesterName = "",
                myCourses = emptyList(),
                semesterStart = LocalDate.now(),
                totalWeeks = 20,
                currentWeek = 1
            )
        )

    init {
        // Publish the own share code once the schedule has loaded
        viewModelScope.launch {
            runCatching {
                // first() skips the placeholder, which has no courses and a blank id, and resumes
                // on the first loaded state. The share is posted once per view model, and any
                // failure is swallowed by runCatching.
                val state = uiState.first { it.myCourses.isNotEmpty() || it.currentSemesterId.isNotBlank() }
                cloudSync.postScheduleShare(
                    encodePayload(state),
                    state.myName.ifBlank { "同学" },
                    state.currentSemesterId,
                    state.currentSemesterName
                )
            }
        }
    }

    /**
     * The work runs on Default, and every result is delivered to onResult on Main. Checks run in
     * order: a valid, non-empty code, then not my own code, then not already saved. Comparisons
     * use the trimmed text, and the trimmed text is what gets stored, so it matches the cache key.
     */
    fun addFriend(rawPayload: String, myPayload: String?, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            val decoded = SharedScheduleCodec.decodePayload(rawPayload)
            if (decoded == null || decoded.courses.isEmpty()) {
                withContext(Dispatchers.Main) { onResult(false, "这不是有效的课表分享码 \uD83D\uDE05") }
                return@launch
            }
            val trimmed = rawPayload.trim()
            if (myPayload != null && trimmed == myPayload.trim()) {
                withContext(Dispatchers.Main) { onResult(false, "这是你自己的分享码呀 \uD83D\uDE04") }
                return@launch
            }
            val existing = sharedScheduleDao.allOnce().firstOrNull { it.payload.trim() == trimmed }
            if (existing != null) {
                withContext(Dispatchers.Main) { onResult(false, "「${existing.name}」已经在好友列表里啦") }
                return@launch
            }
            sharedScheduleDao.insert(
                SharedScheduleEntity(
                    name = decoded.name,
                    semesterId = decoded.semesterId,
                    semesterName = decoded.semesterName,
                    payload = trimmed
                )
            )
            withContext(Dispatchers.Main) {
                onResult(true, "已添加「${decoded.name}」的课表（${decoded.courses.size} 门课）")
            }
        }
    }

    fun addFriendByNickname(nickname: String, myPayload: String?, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            // A blank nickname is still sent, trimmed. A share without a payload becomes a failure
            // with the message from error(). A failure with no message falls back to the generic
            // network text.
            runCatching { cloudSync.fetchFriendShare(nickname.trim()).getOrThrow() }
                .mapCatching { share ->
                    if (share.payload.isBlank()) error("对方尚未发布课表分享")
                    share
                }
                .onSuccess { share ->
                    addFriend(share.payload, myPayload, onResult)
                }
                .onFailure { onResult(false, it.message ?: "网络异常") }
        }
    }

    fun deleteFriend(id: Long) {
        viewModelScope.launch { sharedScheduleDao.deleteById(id) }
    }

    fun setMyName(name: String) {
        viewModelScope.launch { settingsRepo.setShareDisplayName(name) }
    }

    // Share code: "SCH1:" + Base64 of the gzipped JSON (at most 60 courses)
    internal fun encodePayload(state: ShareUiState): String {
        // Short keys keep the JSON small before compression, and "v" marks format version 1.
        val root = JSONObject().apply {
            put("v", 1)
            put("n", state.myName.ifBlank { "同学" })
            put("sid", state.currentSemesterId)
            put("sn", state.currentSemesterName)
            put("c", JSONArray().apply {
                // Only the first 60 courses are written. Each course is a positional array, so the
                // order of the put calls is the field layout. A null weekPattern is written as "".
                state.myCourses.take(60).forEach { c ->
                    put(
                        JSONArray()
                            .put(c.name)
                            .put(c.dayOfWeek)
                            .put(c.startSection)
                            .put(c.endSection)
                            .put(c.startWeek)
                            .put(c.endWeek)
                            .put(c.weekType)
                            .put(c.location)
                            .put(c.teacher)
                            .put(c.color)
                            .put(c.weekPattern ?: "")
                    )
                }
            })
        }
        val bytes = ByteArrayOutputStream().use { baos ->
            GZIPOutputStream(baos).use { it.write(root.toString().toByteArray()) }
            baos.toByteArray()
        }
        // Uses the standard Base64 alphabet with padding, so the result can contain '+', '/' and
        // '='.
        return "SCH1:" + Base64.getEncoder().encodeToString(bytes)
    }

}
