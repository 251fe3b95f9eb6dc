/*
 * Bulk-inserts the confirmed courses, then sets the state to Done with their count.
 */
package com.example.schedule.ui.imports

suspend fun ImportViewModel.confirmImport(list: List<com.example.schedule.data.db.CourseEntity>) {
    courseRepository.courseDao.insertAll(list)
    mutableImportState.value = ImportUiState.Done(list.size)
}
