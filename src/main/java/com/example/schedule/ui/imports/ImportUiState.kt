/*
 * Import-page states: idle, parsing a named source, previewing parsed courses with unparsed lines,
 * done with a count, or an error message.
 */
package com.example.schedule.ui.imports

/** 导入页 UI 状态 */
sealed class ImportUiState {
    data object Idle : ImportUiState()
    data class Parsing(val source: String) : ImportUiState()
    data class Preview(val source: String, val items: List<PreviewItem>, val failedLines: List<String>) : ImportUiState()
    data class Done(val imported: Int) : ImportUiState()
    data class Error(val message: String) : ImportUiState()
}
