/*
 * Wraps onItemClick and one captured notice into a no-argument callback that passes nl to
 * onItemClick when invoked.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem

internal class GazetteNoticeClick(
    val onItemClick: Function1<NoticeListItem, Unit>,
    val nl: NoticeListItem,
) : Function0<Unit> {
    override fun invoke() {
      onItemClick(nl)
    }
  }
