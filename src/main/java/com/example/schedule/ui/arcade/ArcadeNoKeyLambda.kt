/*
 * Stateless singleton function object whose result ignores its argument entirely.
 */
package com.example.schedule.ui.arcade

import kotlin.jvm.internal.Lambda

/** 对任意列表项都返回 null。 */
object ArcadeNoKeyLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? = null
}
