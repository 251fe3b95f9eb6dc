/*
 * Turns an index into a value by reading the list, so an index outside the list throws.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

// 按下标取列表项，再交给 key 映射
private class ItemByIndexMapper(
    private val list: List<DepartmentSite>,
    private val mapper: (DepartmentSite) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(list[index])
}
