/*
 * Loads one notice's detail into a state flow for the screen and passes attachment downloads on to
 * a download store. A call to loadDetail serves a cached detail at once; otherwise it marks
 * loading, fetches through the repository in viewModelScope, and publishes either the detail or an
 * error message. The notice style is read from the settings preferences flow.
 */
package com.example.schedule.ui.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.notice.HnitNoticeRepository
import com.example.schedule.data.notice.NoticeAttachment
import com.example.schedule.data.notice.NoticeDetail
import com.example.schedule.data.notice.NoticeDownloadStore
import com.example.schedule.data.settings.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 公告详情 ViewModel
 *
 * 持有：
 * - 公告详情加载
 * - 附件下载入队（委托给 NoticeDownloadStore）
 *
 * 公告风格订阅自 SettingsRepository。
 */
@HiltViewModel
class NoticeDetailViewModel @Inject constructor(
    private val repo: HnitNoticeRepository,
    private val downloads: NoticeDownloadStore,
    settingsRepo: SettingsRepository
) : ViewModel() {

    /** 公告风格：订阅设置中的 `noticeStyle`，默认为 [NoticeStyle.GAZETTE]。 */
    val noticeStyle: StateFlow<NoticeStyle> = settingsRepo.preferencesFlow
        .map { NoticeStyle.fromIndex(it.noticeStyle) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NoticeStyle.GAZETTE)

    // ========== 详情页 ==========
    data class UiState(
        val loading: Boolean = false,
        val detail: NoticeDetail? = null,
        val error: String? = null
    )

    private val uiState = MutableStateFlow(UiState())
    val readonlyUiState = uiState.asStateFlow()

    /**
     * Keyed by page URL; it holds only successful fetches and lasts as long as this ViewModel.
     */
    private val detailCache = HashMap<String, NoticeDetail>()

    fun loadDetail(url: String) {
        detailCache[url]?.let {
            // A cache hit writes state only when no detail is shown yet, and it never starts a
            // fetch.
            if (uiState.value.detail == null) uiState.value = UiState(detail = it)
            return
        }
        // While a fetch runs, further calls are ignored, even for another URL.
        if (uiState.value.loading) return
        uiState.value = UiState(loading = true)
        viewModelScope.launch {
            repo.fetchDetail(url)
                .onSuccess {
                    // Failures are not cached, so a later call with the same URL fetches again.
                    detailCache[url] = it
                    uiState.value = UiState(detail = it)
                }
                .onFailure { e ->
                    uiState.value = UiState(error = "加载失败：${e.message ?: "网络异常"}")
                }
        }
    }

    /** 入队附件下载，回调参数表示是否入队成功 */
    fun download(
        attachment: NoticeAttachment,
        pageUrl: String,
        title: String,
        onResult: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // Any positive id from enqueue reports true; zero or a negative value reports false.
            onResult(downloads.enqueue(attachment, pageUrl, title) > 0L)
        }
    }

}
