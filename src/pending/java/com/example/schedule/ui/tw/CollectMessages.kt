/*
 * Collects messageFlow until cancelled and shows each message as a toast.
 */
package com.example.schedule.ui.tw

import android.content.Context

private suspend fun collectMessages(viewModel: TwPracticeViewModel, context: Context) {
    viewModel.messageFlow.collect(TwMessageCollector(context))
}
