/*
 * Returns null for every index, giving all rows one content type.
 */
package com.example.schedule.ui.notice

/** 条目内容类型提供者，始终返回 null。 */
object DensityItemNullLambda : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
