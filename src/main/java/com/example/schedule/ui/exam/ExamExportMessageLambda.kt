/*
 * Runs the chosen export action on calendar bytes that were already built, and returns the
 * snackbar text describing the outcome. ExamExportLambda calls it on Dispatchers.IO.
 */
package com.example.schedule.ui.exam

import android.content.Context
import com.example.schedule.ui.export.CalendarExportAction
import com.example.schedule.util.ics.IcsCalendar
import com.example.schedule.util.ics.IcsFileStore

internal class ExamExportMessageLambda(
    private val action: CalendarExportAction,
    private val context: Context,
    private val calendar: IcsCalendar.Calendar,
    private val bytes: ByteArray,
) : Function0<String> {
    /**
     * SAVE hands the bytes to shareCalendar and reports either the exam count or that no app can
     * open the file. Every other action writes to Downloads, where a null result yields the
     * failure text.
     */
    override fun invoke(): String = when (action) {
        CalendarExportAction.SAVE ->
            if (IcsFileStore.shareCalendar(context, calendar.suggestedName, bytes)) {
                "已生成 ${calendar.events.size} 场考试，请在日历里确认导入"
            } else {
                "没有找到可用的应用来打开日历文件"
            }
        else ->
            IcsFileStore.saveToDownloads(context, calendar.suggestedName, bytes)
                ?.let { "已存到「下载」：${calendar.suggestedName}.ics（${calendar.events.size} 场考试）" }
                ?: "保存失败，可改用「导入日历」"
    }
}
