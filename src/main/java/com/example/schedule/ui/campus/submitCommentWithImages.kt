/*
 * Uploads the given files one at a time, keeping the keys of the uploads that succeed, then
 * submits those keys with the title and body as either a reply or a new comment.
 */
package com.example.schedule.ui.campus

import android.content.Context
import android.widget.Toast
import java.io.File

suspend fun submitCommentWithImages(
    files: List<File>,
    viewModel: CampusViewModel,
    tag: String?,
    title: String,
    body: String,
    context: Context,
) {
    val imageKeys = mutableListOf<String>()
    for (f in files) {
        val r = viewModel.uploadCommentImage(f)
        if (r.isSuccess) imageKeys.add(r.getOrThrow())
        // A failed upload is reported and left out of the submission
        if (r.exceptionOrNull() != null) Toast.makeText(context, "图片上传失败，跳过", Toast.LENGTH_SHORT).show()
    }
    // A non-null tag sends a reply; a null tag posts a new comment.
    if (tag != null) viewModel.replyComment(title, body, tag, imageKeys)
    else viewModel.comment(title, body, imageKeys)
}
