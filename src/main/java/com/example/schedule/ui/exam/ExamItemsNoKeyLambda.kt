/*
 * One shared instance. The Lambda base records arity 1, and the argument is ignored.
 */
package com.example.schedule.ui.exam

import kotlin.jvm.internal.Lambda

// Default item selector for lazy list items: always yields null.
object ExamItemsNoKeyLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
