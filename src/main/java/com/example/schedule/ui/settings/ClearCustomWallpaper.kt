/*
 * Deletes the custom wallpaper on the IO dispatcher, then resets the UI flag, refreshes all
 * widgets and shows a toast.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.schedule.widget.refreshAllScheduleWidgets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 清除自定义背景图 */
internal suspend fun clearCustomWallpaper(context: Context, hasCustomWallpaper: MutableState<Boolean>) {
  // Only the file work runs on Dispatchers.IO. The steps after it resume on the caller's
  // dispatcher, which must be able to show a Toast.
  withContext(Dispatchers.IO) { deleteCustomWallpaper(context) }
  // The deletion result is ignored, so the flag becomes false even when no file was removed.
  hasCustomWallpaper.value = false
  // 去掉自定义背景后立即重绘所有桌面小组件
  refreshAllScheduleWidgets(context.applicationContext)
  Toast.makeText(context, "已清除自选背景图", Toast.LENGTH_SHORT).show()
}
