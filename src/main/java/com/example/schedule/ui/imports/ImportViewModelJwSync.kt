/*
 * Logs in, fetches terms and syncs them into local storage. A failed term lookup never stops the
 * flow, because failures become null or an empty list. Without a term list, only the current term
 * syncs, in a launched coroutine. Otherwise the semester table is rebuilt and every term syncs,
 * with the current one last.
 */
package com.example.schedule.ui.imports

import androidx.lifecycle.viewModelScope
import com.example.schedule.data.db.SemesterEntity
import kotlinx.coroutines.launch

/**
 * 教务同步第 2 步。用教务系统账号登录，拉学期列表，并按学期入库。
 *
 *  1. 登录；失败时把错误写入同步状态并结束。
 *  2. 拉 QzJwClient.fetchCurrentTerm（教务当前学期，id+name）。
 *  3. 再拉学期列表 fetchXnxqList，为空时改用 fetchTerms（均失败按空处理）。
 *  4. 若学期列表仍为空，只同步当前学期。
 *  5. 正常路径（拉到学期列表）：
 *       - 学期表整体替换为学期列表，已有学期保留原开学日，其余为空；
 *       - 记录当前学期；
 *       - 当前学期排在最后，逐学期同步。
 */
internal suspend fun ImportViewModel.jwSync(username: String, password: String, saveCredentials: Boolean) {
        // 1. 登录
        val loginError = qzJwClient.login(username, password).exceptionOrNull()
        if (loginError != null) {
            mutableJwSyncState.value =
                ImportViewModel.JwSyncUiState.Failed(errorMessage(loginError))
            return
        }
        // 登录成功才保存账号
        if (saveCredentials) settingsRepository.setJwAccount(username, password)

        // 2. 拉当前学期 + 整学期列表（失败按空容错，不影响后续）
        val current = qzJwClient.fetchCurrentTerm().getOrNull()
        // fetchTerms runs only when fetchXnxqList failed or returned nothing.
        val terms = qzJwClient.fetchXnxqList().getOrElse { emptyList() }.ifEmpty {
            // 学期列表为空时改用 fetchTerms
            qzJwClient.fetchTerms().getOrElse { emptyList() }
        }

        if (terms.isEmpty()) {
            // 无整学期列表：退化为仅同步当前学期。
            mutableJwSyncState.value = ImportViewModel.JwSyncUiState.Downloading(0, 30)
            val semId = current?.id.orEmpty()
            val semName = current?.name.orEmpty()
            // The sync is launched but not awaited, so jwSync returns before it finishes.
            viewModelScope.launch {
                syncSemester(semId, semName)
            }
            return
        }

        // 3. 正常路径：写全学期占位 + 逐学期落库
        val orph = semesterDao.allOnce().associateBy { it.semesterId }
        semesterDao.replaceAll(
            terms.map { SemesterEntity(it.id, it.name, orph[it.id]?.startDate ?: "") },
        )
        // 当前学期：selected
        if (current != null) settingsRepository.setCurrentSemester(current.id, current.name)
        val matched = listOfNotNull(terms.firstOrNull { it.id == current?.id })
        // For example, terms A,B,C with current B give A,C,B, and if the current term isn't
        // listed, the order stays unchanged.
        val ordered = terms.filterNot { it.id == current?.id } + matched
        // Without a current term, the first term in the ordered list is preferred.
        syncAllSemesters(ArrayList(ordered), currentSemesterId = current?.id ?: ordered.firstOrNull()?.id.orEmpty())
    }
