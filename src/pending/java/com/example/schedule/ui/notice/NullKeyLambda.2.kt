/*
 * A function that ignores its argument and always returns null.
 */
package com.example.schedule.ui.notice

internal object NullKeyLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
