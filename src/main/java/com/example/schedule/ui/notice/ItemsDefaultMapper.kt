/*
 * Gives every index the same null content type, but still reads the list, so an out-of-range index
 * throws.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

// 按下标取列表项，再交给默认的 contentType 映射
internal class ItemsDefaultMapper(
    private val list: List<DepartmentSite>,
) : (Int) -> Any? {
    private val mapper: (DepartmentSite) -> Any? = NullKeyLambda

    override fun invoke(index: Int): Any? = mapper(list[index])
}
