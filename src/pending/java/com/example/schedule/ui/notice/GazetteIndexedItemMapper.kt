/*
 * Turns an (index, notice) function into an index-only one: invoke reads items[i] and returns
 * key's result for i and that notice.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class GazetteIndexedItemMapper(
    key: IndexedItemKey,
    val items: List<NoticeListItem>,
) : Function1<Int, Any?> {
    val itemContent: Function2<Int, NoticeListItem, Any?> = key

    override fun invoke(i: Int): Any? {
      val nl = items[i]
      return itemContent.invoke(i, nl)
    }
  }
