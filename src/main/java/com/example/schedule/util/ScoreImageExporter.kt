/*
 * Exports a transcript as a PNG: a header with the student's name and the GPA summary, then one
 * section per semester group with a row per course (name, credit, score). The bitmap is inserted
 * into MediaStore under Pictures/Schedule and a share chooser opens for it, as
 * ScheduleImageExporter does for the week page.
 */
package com.example.schedule.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.provider.MediaStore
import androidx.compose.ui.graphics.toArgb
import com.example.schedule.data.db.ScoreEntity
import com.example.schedule.ui.score.ScoreStats
import com.example.schedule.ui.theme.SkinSpec
import java.util.Locale

object ScoreImageExporter {
    /**
     * Draws the transcript, saves it and offers to share it; false when the groups hold no score
     * (nothing is drawn then). A failed save throws; share failures are swallowed.
     */
    fun exportScoreImage(
        context: Context,
        groups: List<Pair<String, List<ScoreEntity>>>,
        studentName: String,
        stats: ScoreStats,
        spec: SkinSpec,
    ): Boolean {
        if (groups.all { it.second.isEmpty() }) return false
        val width = 1080
        val rowH = 64
        val height = 260 + groups.sumOf { 90 + it.second.size * rowH } + 60
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(spec.bgTop.toArgb())
        val title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = spec.textPrimary.toArgb(); textSize = 52f; typeface = Typeface.DEFAULT_BOLD
        }
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = spec.textPrimary.toArgb(); textSize = 34f }
        val note = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = spec.textSecondary.toArgb(); textSize = 30f }
        val accent = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = spec.primary.toArgb(); textSize = 36f; typeface = Typeface.DEFAULT_BOLD; textAlign = Paint.Align.RIGHT
        }
        fun fmt(v: Double?) = v?.let { String.format(Locale.ROOT, "%.2f", it) } ?: "—"

        canvas.drawText("成绩单" + if (studentName.isBlank()) "" else " · $studentName", 60f, 110f, title)
        canvas.drawText(
            "GPA ${fmt(stats.gpa)}   加权均分 ${fmt(stats.weightedAvg)}   " +
                "${stats.courseCount} 门 / ${fmt(stats.totalCredit)} 学分",
            60f, 180f, note,
        )
        var y = 260f
        groups.forEach { (name, scores) ->
            canvas.drawText(name, 60f, y + 40f, title.apply { textSize = 40f })
            y += 90f
            scores.forEach { s ->
                canvas.drawText(s.courseName, 60f, y + 40f, text)
                canvas.drawText("${fmt(s.credit)} 学分", 760f, y + 40f, note)
                canvas.drawText(s.score, width - 60f, y + 40f, accent)
                y += rowH
            }
        }

        val uri = runCatching {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "成绩单_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Schedule")
            }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.also { target ->
                val written = context.contentResolver.openOutputStream(target)?.use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                check(written == true) { "图片写入失败" }
            } ?: error("无法创建图片")
        }.getOrThrow()
        uri?.let {
            runCatching {
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, it)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(share, "分享成绩单").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        return true
    }
}
