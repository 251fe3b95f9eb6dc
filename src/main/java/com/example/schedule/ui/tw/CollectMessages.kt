/*
 * Collects messageFlow until cancelled and shows each message as a toast.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.TwPracticeViewModel

import android.content.Context

internal suspend fun collectMessages(viewModel: TwPracticeViewModel, context: Context) {
    viewModel.messageFlow.collect(TwMessageCollector(context))
}
