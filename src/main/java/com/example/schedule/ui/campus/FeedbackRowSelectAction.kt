/*
 * Click handler object that stores its captured feedback row into the shared selection state when
 * invoked.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusFeedbackRow

/** 点击选中反馈条目 */
internal class FeedbackRowSelectAction(private val state: MutableState<CampusFeedbackRow?>, private val row: CampusFeedbackRow) : () -> Unit {
  override fun invoke() {
    state.value = row
  }
}
