/*
 * Where a flow node takes its words from: the task's new or review words, the free practice
 * words (or every word), or the words missed so far in the session.
 */
package com.example.schedule.data.tw

enum class TwSource { New, Review, Current, Learned }
