/*
 * Publishes a campus post by a text-only path when photoFiles is empty, otherwise by an image
 * upload path, and turns the outcome into a CampusPublishUiResult. submitting stays true across
 * the repository call, and the result reaches commentTarget only after submitting is cleared.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusTopic
import java.io.File

suspend fun CampusViewModel.publish(
    photoFiles: List<File>,
    identity: CampusIdentity,
    content: String,
    topic: CampusTopic,
    title: String,
    summary: String,
    thumbFiles: List<File?>
) {
    submitting.value = true
    // thumbFiles is ignored entirely when there are no photos.
    val result = if (photoFiles.isEmpty()) {
        val post = repository.publish(identity.name, identity.avatar, content, topic, title, summary)
        if (post != null) {
            CampusPublishUiResult("发布成功 🎉", true)
        } else {
            CampusPublishUiResult("发布失败，请检查网络后重试", false)
        }
    } else {
        val imgPaths = photoFiles.map { it.absolutePath }
        // A null thumbnail maps to a null path
        val thumbPaths: List<String?> = thumbFiles.map { it?.absolutePath }
        // This yields the post, possibly null, and a failed-image count, so a post with
        // failedCount 2 still succeeds but its message names 2 failures.
        val (post, failedCount) = repository.publishWithImages(
            identity.name, identity.avatar, content, topic, imgPaths, title, summary, thumbPaths
        )
        // The partial-failure check must come before the plain success branch, which would
        // otherwise hide the failed uploads.
        if (post != null && failedCount > 0) {
            CampusPublishUiResult("已发布，但 $failedCount 张图片上传失败", true)
        } else if (post != null) {
            CampusPublishUiResult("发布成功 🎉", true)
        } else {
            CampusPublishUiResult("发布失败，请检查网络后重试", false)
        }
    }
    submitting.value = false
    commentTarget.value = result
}
