/*
 * Turns pasted text into either an error state or a preview state on the view model, depending on
 * whether the parser found any course.
 */
package com.example.schedule.ui.imports

import com.example.schedule.data.importer.TextCourseParser

/**
 * Parses the pasted text, conflict-marks it, and moves the UI to
 * [ImportUiState.Preview] (ImportViewModel.parseText).
 */
internal class ParseTextJob(
    private val text: String,
    private val viewModel: ImportViewModel,
) {
    suspend fun run() {
        val result = TextCourseParser.parse(text)
        // An empty course list stops here, so the preview never shows zero courses.
        if (result.courses.isEmpty()) {
            viewModel.mutableImportState.value =
                ImportUiState.Error("没有解析出任何课程，请检查格式")
            return
        }
        viewModel.mutableImportState.value = ImportUiState.Preview(
            source = "剪贴板",
            items = viewModel.markConflicts(result.courses),
            failedLines = result.failedLines,
        )
    }
}
