/*
 * Exports the currently filtered scores as one transcript image under a single semester heading,
 * then reports the outcome in a short toast.
 */
package com.example.schedule.ui.score

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.util.ScoreImageExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportTranscript(
    uiState: State<ScoreUiState>,
    context: Context,
    spec: SkinSpec
) {
    val state = uiState.value
    val scores = state.filteredScores()
    // 当前所选学期的名称，找不到时退回首条成绩的学期名
    val semesterName = state.semesters.find { it.first == state.selectedSemester }?.second
        ?: scores.firstOrNull()?.semesterName
        ?: "本学期"
    // Only one group is built, so the image always holds a single section.
    val groups = listOf(semesterName to scores)
    // Any exception from the exporter becomes a failure message instead of propagating, and a
    // false result means nothing was exported.
    val completed = runCatching {
        ScoreImageExporter.exportScoreImage(
            context = context,
            groups = groups,
            studentName = state.username,
            stats = ScoreStats.summarize(scores),
            spec = spec
        )
    }.fold(
        onSuccess = { saved ->
            if (saved) "成绩单已保存到相册，分享面板已弹出" else "没有可导出的成绩"
        },
        onFailure = { err -> "导出失败：${err.message ?: "未知错误"}" }
    )
    // The toast is posted on the main dispatcher, so callers may run this from any dispatcher.
    withContext(Dispatchers.Main) {
        Toast.makeText(context, completed, Toast.LENGTH_SHORT).show()
    }
}
