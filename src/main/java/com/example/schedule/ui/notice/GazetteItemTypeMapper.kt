/*
 * Returns null for every index, yet still reads items[i], so an out-of-range i throws.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem
import kotlin.jvm.functions.Function1

class GazetteItemTypeMapper(
    val items: List<NoticeListItem>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
      items[i]
      return null
    }
  }
