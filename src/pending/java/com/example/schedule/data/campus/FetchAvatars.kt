/*
 * Loads nickname-to-avatar-filename pairs through doGetRaw as a list, giving an empty list on any
 * failure so callers never see an error.
 */
package com.example.schedule.data.campus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

// ==================== 用户名→头像文件名 映射 ====================
/** 批量获取 {nickname: filename}，失败时返回空列表 */
internal suspend fun CampusCircleApiImpl.fetchAvatars(): List<Pair<String, String>> = withContext(Dispatchers.IO) {
    runCatching {
        val raw = doGetRaw("$baseUrl/campus/avatars", "同学")
        val arr = JSONArray(raw)
        (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            // getString throws when either key is missing, so one bad entry empties the whole
            // result.
            Pair(o.getString("name"), o.getString("filename"))
        }
    }.getOrDefault(emptyList())
}
