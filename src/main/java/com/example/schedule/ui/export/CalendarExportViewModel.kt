/*
 * Offers a Hilt-injected suspend call that returns every exam from the repository's DAO.
 */
package com.example.schedule.ui.export

import androidx.lifecycle.ViewModel
import com.example.schedule.data.db.ExamEntity
import com.example.schedule.data.repo.ExamRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class CalendarExportViewModel @Inject constructor(
    examRepo: ExamRepository
) : ViewModel() {

    private val examRepository = examRepo

    /**
     * Runs the DAO query on Dispatchers.IO so a main-thread caller is not blocked, and returns a
     * plain List.
     */
    suspend fun loadExams(): List<ExamEntity> =
        withContext(Dispatchers.IO) { examRepository.examDao.allOnce() }
}
