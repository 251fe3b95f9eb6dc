/*
 * Exports one week of the schedule as a PNG. The grid is drawn onto a fixed 776×1212 ARGB bitmap
 * through WeekPageRenderer. A MediaStore image entry is then inserted under Pictures/Schedule and
 * the PNG is written into it. Finally a share chooser opens for the new URI. Saving and sharing
 * each run inside runCatching, so their failures are swallowed.
 */
package com.example.schedule.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import com.example.schedule.data.db.CourseEntity
import com.example.schedule.util.pdf.WeekPageRenderer
import com.example.schedule.util.pdf.WeekRenderTheme
import java.time.LocalDate

object ScheduleImageExporter {
    /**
     * Renders a schedule screenshot, saves it to Pictures/Schedule and offers to share it.
     */
    fun saveScheduleImage(
        context: Context,
        grid: Map<Int, List<CourseEntity?>>,
        weekNumber: Int,
        semesterName: String,
        weekMonday: LocalDate,
        theme: WeekRenderTheme,
        today: LocalDate?,
        includeWallpaper: Bitmap?,
        weekBgDim: Float
    ): Boolean {
        // An empty grid returns false before any bitmap is allocated. A failed save also returns
        // false, so true means the page was rendered and saved, not that it was shared.
        if (grid.isEmpty()) return false

        val targetW = 776
        val targetH = 1212
        val bmp = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // The geometry is given as fixed pixel and sp values rather than derived from targetW and
        // targetH.
        WeekPageRenderer.drawPage(
            canvas,
            WeekPageRenderer.Geometry(
                targetW.toFloat(),
                targetH.toFloat(),
                32f,
                68f,
                92f,
                92f,
                60f,
                116f,
                52f,
                1.84f,
                42f,
                24f,
                26f,
                19f,
                24f,
                18f,
                21f,
                23f,
                18f,
                17f,
                20f
            ),
            WeekPageRenderer.PageRequest(
                weekNumber,
                grid.mapValues { it.value.filterNotNull() },
                weekMonday,
                today,
                semesterName,
                theme,
                includeWallpaper,
                weekBgDim,
                0,
                0,
            ),
        )

        val uri: Uri? = runCatching {
            // The name carries the active week and a millisecond timestamp, so repeated exports of
            // the same week get distinct names.
            val filename = "课表_第${weekNumber}周_${System.currentTimeMillis()}.png"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Schedule")
            }
            // also returns the inserted URI only when the PNG was written into it. A null insert
            // result, a missing stream, or any exception here, leaves uri null and skips sharing.
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.also { targetUri ->
                val written = context.contentResolver.openOutputStream(targetUri)?.use { stream ->
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                check(written == true)
            }
        }.getOrNull()

        // Also offer share intent
        uri?.let {
            runCatching {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, it)
                    // This flag lets the app picked in the chooser read the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // A failure to launch the chooser is swallowed and does not change the true
                // result.
                context.startActivity(Intent.createChooser(shareIntent, "分享课表"))
            }
        }

        return uri != null
    }
}
