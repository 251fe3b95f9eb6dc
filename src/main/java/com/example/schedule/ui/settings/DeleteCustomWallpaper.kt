/*
 * Deletes the file from WidgetGlassRenderer.getCacheFile, then calls
 * WidgetGlassRenderer.clearCache.
 */
package com.example.schedule.ui.settings

import android.content.Context
import com.example.schedule.widget.WidgetGlassRenderer

/** 删除自定义背景文件与缓存；返回是否删除过文件。 */
internal fun deleteCustomWallpaper(context: Context): Boolean {
  val f = WidgetGlassRenderer.getCacheFile(context)
  // runCatching turns a thrown exception into false, so a failed delete still reaches clearCache.
  val removed = runCatching { f.delete() }.getOrDefault(false)
  WidgetGlassRenderer.clearCache()
  return removed
}
