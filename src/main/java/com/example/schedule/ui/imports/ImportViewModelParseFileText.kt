/*
 * Flattens the first sheet of an xlsx document into comma-separated lines, one per non-blank row.
 */
package com.example.schedule.ui.imports

import android.content.Context
import android.net.Uri
import org.apache.poi.xssf.usermodel.XSSFWorkbook

internal fun ImportViewModel.readSheetText(context: Context, uri: Uri): String {
    val buffer = StringBuilder()
    // A null stream yields an empty string.
    val input = context.contentResolver.openInputStream(uri)
    input?.use {
        XSSFWorkbook(input).use { workbook ->
            val sheet = workbook.getSheetAt(0)
            val rows = sheet.rowIterator().asSequence().toList()
            // 首行含表头关键字时跳过
            val dataRows = if (rows.firstOrNull()?.let { rowToStrings(it) }?.any { it.contains("课程") || it.contains("星期") } == true) rows.drop(1) else rows
            dataRows.forEach { row ->
                val values = rowToStrings(row)
                if (values.any { it.isNotBlank() }) {
                    buffer.append(values.joinToString(","))
                    buffer.append('\n')
                }
            }
        }
    }
    return buffer.toString()
}
