/*
 * Wraps two no-argument actions that share one private field layout. The public constructors
 * choose the case and decide what each untyped field holds. Case 0 starts an attachment download
 * through the detail view model, and case 1 hands everything to exportWeekPdf. Field names fit
 * only case 1: in case 0, theme carries the attachment, detailState the notice detail and
 * labelOrHost a plain string.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.notice.NoticeAttachment
import com.example.schedule.data.notice.NoticeDetail
import com.example.schedule.ui.week.exportWeekPdf
import kotlinx.coroutines.CoroutineScope

class NoticeActionRunner private constructor(
    val caseIndex: Int,
    val busyState: MutableState<*>,
    val scopeOrModel: Any?,
    val context: Context,
    val theme: Any?,
    val detailState: Any?,
    val labelOrHost: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> invoke1()
            else -> invoke2()
        }
    }
    constructor(
        model: NoticeDetailViewModel,
        attachment: NoticeAttachment,
        detail: NoticeDetail,
        s: String,
        context: Context,
        busyState: MutableState<*>
    ) : this(
        caseIndex = 0,
        busyState = busyState,
        scopeOrModel = model,
        context = context,
        theme = attachment,
        detailState = detail,
        labelOrHost = s
    )
    constructor(
        busyState: MutableState<*>,
        scope: CoroutineScope,
        context: Context,
        theme: com.example.schedule.util.pdf.WeekRenderTheme,
        state: MutableState<*>,
        state1: SnackbarHostState
    ) : this(
        caseIndex = 1,
        busyState = busyState,
        scopeOrModel = scope,
        context = context,
        theme = theme,
        detailState = state,
        labelOrHost = state1
    )
    private fun invoke1() {
        val vm = scopeOrModel as NoticeDetailViewModel
        val att = theme as NoticeAttachment
        val detail = detailState as NoticeDetail
        val cat = labelOrHost as String
        // A new result handler is built on every run and captures the attachment, the context and
        // the busy state. The download call receives the detail's title and the string as extra
        // arguments.
        val onResult = DownloadResultHandler(att, context, busyState, 0)
        vm.download(att, detail.title, cat, onResult)
    }
    /**
     * The state given to the constructor must hold a Boolean; the generic cast is unchecked, so a
     * wrong type fails only when its value is read.
     */
    private fun invoke2() = exportWeekPdf(
        busyState,
        scopeOrModel as CoroutineScope,
        context,
        theme as com.example.schedule.util.pdf.WeekRenderTheme,
        detailState as State<Boolean>,
        labelOrHost as SnackbarHostState
    )
}
