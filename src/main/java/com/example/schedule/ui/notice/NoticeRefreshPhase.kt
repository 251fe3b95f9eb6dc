/*
 * The phases of the notice lists' refresh header: closed, following a pull, refreshing, and
 * showing the outcome for a moment.
 */
package com.example.schedule.ui.notice

/** 刷新区的阶段：收起、跟手下拉、刷新中、结果提示。 */
enum class NoticeRefreshPhase { IDLE, DRAG, REFRESHING, DONE }
