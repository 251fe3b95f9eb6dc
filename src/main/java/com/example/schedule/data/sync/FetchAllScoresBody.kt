/*
 * Gathers scores from every term into one Result: it loads the term list, makes one GPA request
 * per term and parses that term's achievement entries into ScoreEntity rows.
 */
package com.example.schedule.data.sync

import com.example.schedule.data.db.ScoreEntity
import org.json.JSONArray

internal suspend fun fetchAllScoresBody(client: QzJwClient): Result<List<ScoreEntity>> = runCatching {
    val terms = client.fetchTerms().getOrElse { emptyList() }
    // A failed term-list fetch also lands here, because getOrElse turns it into an empty list.
    if (terms.isEmpty()) error("未获取到学期列表（账号可能无成绩数据）")
    val scores = mutableListOf<ScoreEntity>()
    for (term in terms) {
        // A failing term is skipped so the remaining terms are still collected
        runCatching {
            val arr = client.dataArray(client.requestJson("/student/termGPA",
                "semester" to term.id, "type" to ""))
            if (arr.length() > 0) {
                val ach = arr.getJSONObject(0).optJSONArray("achievement") ?: JSONArray()
                for (i in 0 until ach.length()) scores += client.parseScore(ach.getJSONObject(i),
                    term.id, term.name)
            }
        }
    }
    // Rows without a course name are dropped, and if none remain the Result fails.
    scores.filter { it.courseName.isNotBlank() }.ifEmpty { error("登录成功但未查询到成绩数据") }
}
