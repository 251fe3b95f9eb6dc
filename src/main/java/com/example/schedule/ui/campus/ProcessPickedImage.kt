/*
 * Turns one picked Uri into a full compressed file and a thumbnail, and appends them together so
 * that imagePaths and previewThumbnails grow in step. isProcessing is set for the whole run, and
 * errorMessage is cleared before each attempt, so a success leaves it null.
 */
package com.example.schedule.ui.campus

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.schedule.util.ImageCompressor
import java.io.File

/**
 * 压缩选中的图片并生成缩略图，成功后一并加入发布列表；
 * 压缩失败时记录日志、写入错误信息并弹出提示。
 */
suspend fun processPickedImage(
    context: Context,
    uri: Uri,
    isProcessing: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    imagePaths: MutableState<List<File>>,
    previewThumbnails: MutableState<List<File?>>
) {
    isProcessing.value = true
    errorMessage.value = null
    val compressResult = ImageCompressor.compress(context, uri, 1280, 82)
    if (compressResult.isSuccess) {
        val compressedFile = compressResult.getOrThrow()
        // 缩略图生成失败时以 null 占位
        val thumb = ImageCompressor.compressThumbnail(context, uri, 360, 70).getOrNull()
        imagePaths.value = imagePaths.value + compressedFile
        // Appending thumb even when it is null keeps both lists the same length, so index i names
        // the same image in each.
        previewThumbnails.value = previewThumbnails.value + thumb
    }
    val e = compressResult.exceptionOrNull()
    if (e != null) {
        Log.e("CampusPublish", "图片处理失败", e)
        errorMessage.value = "图片处理失败：${e.message ?: e.javaClass.simpleName}"
        // The !! holds because errorMessage was assigned just above.
        Toast.makeText(context, errorMessage.value!!, Toast.LENGTH_LONG).show()
    }
    isProcessing.value = false
}
