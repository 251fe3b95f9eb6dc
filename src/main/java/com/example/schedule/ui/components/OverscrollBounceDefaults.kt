/*
 * Exposes one shared spec built entirely from OverscrollBounceSpec defaults.
 */
package com.example.schedule.ui.components

/**
 * 过度拉伸回弹效果的默认参数
 */
object OverscrollBounceDefaults {
  val Default = OverscrollBounceSpec()
}
