/*
 * Runs a one-tap course import from start to finish and reports each stage through a single state
 * flow that the UI observes. The sync method first logs into the tunnel if it is not already
 * connected. It then picks the academic-system entry from the tunnel's resource list, fetches the
 * timetable page and parses it into courses. Finally it stamps each course with the current
 * semester and replaces that semester in the course store. Every path out of sync, whether it
 * returns or throws, ends by disconnecting the tunnel.
 */
package com.example.schedule.data.sync

import com.example.schedule.data.repo.CourseRepository
import com.example.schedule.data.settings.SettingsRepository
import com.example.schedule.vpn.TunnelResource
import com.example.schedule.vpn.TunnelState
import com.example.schedule.vpn.VpnAccount
import com.example.schedule.vpn.VpnTunnel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * 一键同步编排：登录 VPN，定位教务系统入口，拉取并解析课表页后写入课程库。
 */
@Singleton
class CourseSyncService @Inject constructor(
    private val tunnel: VpnTunnel,
    private val jwClient: JwClient,
    private val courseRepo: CourseRepository,
    private val settingsRepo: SettingsRepository,
) {
    /**
     * Progress stages in the order sync sets them; Failed ends a run early and holds a message for
     * the user.
     */
    sealed class Step {
        data object Idle : Step()
        data object LoggingIn : Step()
        data class Discovering(val resources: List<TunnelResource>) : Step()
        data object Fetching : Step()
        data object Parsing : Step()
        data class Saving(val count: Int) : Step()
        data class Success(val imported: Int) : Step()
        data class Failed(val reason: String) : Step()
    }

    /**
     * Because the service is a singleton, every caller observes this one flow, and each call to
     * sync starts it over at LoggingIn.
     */
    private val _state = MutableStateFlow<Step>(Step.Idle)
    /** UI 进度订阅。 */
    val state: StateFlow<Step> = _state

    /**
     * Returns the number of imported courses on success; each failure sets Failed before it
     * returns.
     */
    suspend fun sync(account: VpnAccount): Result<Int> {
        _state.value = Step.LoggingIn

        // 无论成功、失败还是异常，最后都断开隧道。
        try {
            // 1. 登录 VPN（已连接则跳过）。
            if (tunnel.state.value !is TunnelState.Connected) {
                // onFailure is inline, so this return leaves sync itself, and the finally block
                // still disconnects.
                tunnel.login(account).onFailure {
                    _state.value = Step.Failed(it.message ?: "VPN 登录失败")
                    return Result.failure(it)
                }
            }

            // 2. 从资源列表中识别教务系统入口。
            val resources = tunnel.resources.value
            _state.value = Step.Discovering(resources)
            val resource = jwClient.findAcademicResource(resources)
            if (resource == null) {
                // The suffix depends on the list size; with three resources it reads "（共 3 项资源）".
                val msg = "VPN 登录成功，但资源列表中未识别出教务系统入口" +
                    if (resources.isEmpty()) {
                        "（列表为空，账号可能仅授权 Web 门户）"
                    } else {
                        "（共 " + resources.size + " 项资源）"
                    }
                _state.value = Step.Failed(msg)
                return Result.failure(IllegalStateException(msg))
            }

            // 3. 拉取课表页。
            _state.value = Step.Fetching
            val url = with(jwClient) { resource.baseUrl() }
            val html = jwClient.fetch(url)
                .getOrElse {
                    _state.value = Step.Failed(
                        when {
                            // A tunnel-connection failure or NotImplementedError gets the fixed
                            // hint; any other error shows the URL and its message.
                            it.message?.contains("隧道连接失败") == true || it is NotImplementedError ->
                                "数据隧道尚未开放（阶段二实现 L3VPN 转发），当前可先使用文件/剪贴板导入"
                            else -> "拉取课表页失败（$url）：${it.message}"
                        },
                    )
                    return Result.failure(it)
                }

            // 4. 解析课表页。
            _state.value = Step.Parsing
            val courses = JwScheduleParser.parseHtml(html).courses
            if (courses.isEmpty()) {
                val msg = "课表页已取回，但未解析出课程（页面结构未适配，可复制页面文本走剪贴板导入）"
                _state.value = Step.Failed(msg)
                return Result.failure(IllegalStateException(msg))
            }

            // 5. 为每门课标记当前学期后入库。
            _state.value = Step.Saving(courses.size)
            val prefs = settingsRepo.preferencesFlow.first()
            val sid = prefs?.currentSemesterId ?: ""
            val sname = prefs?.currentSemesterName ?: ""
            // Every course gets the same semester id and name, so the whole list replaces a single
            // semester.
            val tagged = courses.map { it.copy(semesterId = sid, semesterName = sname) }
            try {
                courseRepo.replaceSemester(sid, tagged)
            } catch (e: Throwable) {
                _state.value = Step.Failed("入库失败：${e.message ?: "未知错误"}")
                return Result.failure(e)
            }

            _state.value = Step.Success(tagged.size)
            return Result.success(tagged.size)
        } finally {
            // This also disconnects a tunnel that was already connected before sync began.
            tunnel.disconnect()
        }
    }
}
