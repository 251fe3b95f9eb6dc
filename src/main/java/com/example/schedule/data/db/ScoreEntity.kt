package com.example.schedule.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 一门课程的成绩记录。
 *
 * - [semester]：学期代码
 * - [semesterName]：学期名称
 * - [score]：原始成绩文本（数字成绩或等级成绩）
 * - [credit] / [courseCategory] / [courseNature] / [examNature] / [gradeFlag]：课程属性
 * - [gradePoint]：绩点
 */
@Entity(tableName = "score")
data class ScoreEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val semester: String,
    val semesterName: String,
    val courseName: String,
    val score: String,
    val credit: Double,
    val courseCategory: String,
    val courseNature: String,
    val examNature: String,
    val gradeFlag: String,
    val gradePoint: Double = 0.0,
) {
    /** 数字成绩（等级成绩返回 null） */
    val numericScore: Double? get() = score.toDoubleOrNull()
}
