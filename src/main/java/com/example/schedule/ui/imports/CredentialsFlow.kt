/*
 * Maps each settings value from the source flow to its (student id, password) pair; every collect
 * call collects the source anew, so nothing is read until collected.
 */
package com.example.schedule.ui.imports

import com.example.schedule.data.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The saved `(studentId, password)` pair, mapped from each settings value of [source].
 */
internal class CredentialsFlow(
    private val source: Flow<AppSettings>,
) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        source.collect { s -> collector.emit(s.jwStudentId to s.jwPassword) }
    }
}
