/*
 * Pairs a source label with a count n.
 */
package com.example.schedule.data.db

public data class SourceCount(val sourceLabel: String, val n: Int)
