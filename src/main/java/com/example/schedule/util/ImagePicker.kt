/*
 * Keeps a picked gallery image as the user's own avatar: copies it into the app's files folder
 * (avatars/), where it outlives the cache, and gives back the copy's path.
 */
package com.example.schedule.util

import android.content.Context
import android.net.Uri
import java.io.File

/** 相册图片 → 本地头像文件。 */
object ImagePicker {
    /** Copies [uri] to files/avatars/ and returns the new file's absolute path; throws on failure. */
    fun copyToAvatars(context: Context, uri: Uri): String {
        val dir = File(context.filesDir, "avatars").apply { mkdirs() }
        val file = File(dir, "avatar_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
