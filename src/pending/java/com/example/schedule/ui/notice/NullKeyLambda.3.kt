/*
 * A site-to-value function that ignores its argument and always returns null.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

internal val NullKeyLambda: (DepartmentSite) -> Any? = { null }
