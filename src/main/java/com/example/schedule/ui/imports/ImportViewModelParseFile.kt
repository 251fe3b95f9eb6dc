/*
 * Reads the first sheet of a picked xlsx file as text, parses it into courses, and publishes
 * either a conflict-marked preview or an error.
 */
package com.example.schedule.ui.imports

import android.content.Context
import android.net.Uri
import com.example.schedule.data.importer.TextCourseParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 解析本地 xlsx 课表文件，转成预览表。 */
internal suspend fun ImportViewModel.parseFile(context: Context, uri: Uri) {
    try {
        // Only the file read runs on the IO dispatcher.
        val rawResult = withContext(Dispatchers.IO) {
            readSheetText(context, uri)
        }

        val parsed = TextCourseParser.parse(rawResult)
        val list = parsed.courses
        if (list.isEmpty()) {
            mutableImportState.value = ImportUiState.Error("文件中没有可识别的课程行")
            return
        }
        val marked = markConflicts(list)
        mutableImportState.value = ImportUiState.Preview("文件", marked, parsed.failedLines)
    } catch (e: Exception) {
        mutableImportState.value = ImportUiState.Error("文件解析失败：${e.message ?: "未知错误"}")
    }
}
