/*
 * Key function that maps every item, null included, to null.
 */
package com.example.schedule.ui.notice

/** 对任何项都返回 null 的单例。*/
object NullKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
