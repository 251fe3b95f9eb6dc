/*
 * Looks up WidgetEntryPoint from the application-level Hilt component through the application
 * context.
 */
package com.example.schedule.widget

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

fun Context.getWidgetEntryPoint(): WidgetEntryPoint =
    EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
