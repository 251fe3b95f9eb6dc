/*
 * Copies stored course entities into a plain Course list, then derives two things from the same
 * header fields and courses: a SHA-256 checksum and a JSON object. The checksum covers the values
 * exactly as given, while toJson shortens strings and clamps numbers into fixed ranges. So a value
 * outside a range can hash differently from what the JSON carries.
 */
package com.example.schedule.data.schedlink

import com.example.schedule.data.db.CourseEntity
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

object ScheduleLinkPayload {
    /**
     * Flat copy of one course's schedule fields, with no database identity; a null weekPattern is
     * written as empty text by both the checksum and the JSON.
     */
    data class Course(
        val name: String,
        val teacher: String,
        val location: String,
        val dayOfWeek: Int,
        val startSection: Int,
        val endSection: Int,
        val startWeek: Int,
        val endWeek: Int,
        val weekType: Int,
        val weekPattern: String?,
        val color: Long,
    )

    /**
     * Copies each entity field by field and keeps the input order; an empty list gives an empty
     * ArrayList.
     */
    fun fromEntities(courses: List<CourseEntity>): ArrayList<Course> =
        ArrayList<Course>(courses.size).apply {
            courses.forEach { course ->
                add(
                    Course(
                        name = course.name,
                        teacher = course.teacher,
                        location = course.location,
                        dayOfWeek = course.dayOfWeek,
                        startSection = course.startSection,
                        endSection = course.endSection,
                        startWeek = course.startWeek,
                        endWeek = course.endWeek,
                        weekType = course.weekType,
                        weekPattern = course.weekPattern,
                        color = course.color,
                    )
                )
            }
        }

    // SHA-256 hex digest over a pipe-separated form of the payload with courses in a stable order.
    fun computeChecksum(
        displayName: String,
        semesterName: String,
        semesterStartEpochDay: Long,
        totalWeeks: Int,
        courses: ArrayList<Course>,
    ): String {
        // A "v1" tag and the four header fields come first, then eleven pipe-separated fields per
        // course.
        val s = buildString {
            append("v1|").append(displayName).append('|').append(semesterName).append('|')
                .append(semesterStartEpochDay).append('|').append(totalWeeks)
            // Sorting makes the digest independent of list order: a course on day 2, section 1 and
            // one on day 1, section 3 always hash with the day 1 course first. Ties on all three
            // keys keep their incoming order, because sortedWith is stable.
            courses.sortedWith(compareBy(Course::dayOfWeek, Course::startSection, Course::name)).forEach { c ->
                append('|').append(c.name).append('|').append(c.teacher).append('|')
                    .append(c.location).append('|').append(c.dayOfWeek).append('|')
                    .append(c.startSection).append('|').append(c.endSection).append('|')
                    .append(c.startWeek).append('|').append(c.endWeek).append('|')
                    .append(c.weekType).append('|').append(c.weekPattern.orEmpty()).append('|').append(c.color)
            }
        }
        // UTF-8 encoding makes non-ASCII names give the same bytes on every device.
        val bytes = MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, so the result is 64 characters. A negative
        // byte is formatted as unsigned, so -1 gives "ff".
        return bytes.joinToString(separator = "") { b -> "%02x".format(b) }
    }

    /**
     * Writes courses in the given order, not sorted. For example, a dayOfWeek of 9 becomes 7, and
     * a 70-character name keeps its first 64.
     */
    fun toJson(
        displayName: String,
        semesterName: String,
        semesterStartEpochDay: Long,
        totalWeeks: Int,
        courses: ArrayList<Course>,
    ): JSONObject {
        val courseArray = JSONArray()
        courses.forEach { c ->
            courseArray.put(
                JSONObject()
                    .put("name", c.name.take(64))
                    .put("teacher", c.teacher.take(48))
                    .put("location", c.location.take(48))
                    .put("dayOfWeek", c.dayOfWeek.coerceIn(1, 7))
                    .put("startSection", c.startSection.coerceIn(1, 12))
                    .put("endSection", c.endSection.coerceIn(1, 12))
                    .put("startWeek", c.startWeek.coerceIn(1, 60))
                    .put("endWeek", c.endWeek.coerceIn(1, 60))
                    .put("weekType", c.weekType.coerceIn(0, 2))
                    .put("weekPattern", c.weekPattern.orEmpty())
                    .put("color", c.color)
            )
        }
        // displayName is cut to 16 characters, and a blank result becomes a fixed default;
        // totalWeeks is clamped to 1..40.
        return JSONObject()
            .put(
                "displayName",
                displayName.take(16).ifBlank { "同学" },
            )
            .put("semesterName", semesterName.take(32))
            .put("semesterStartEpochDay", semesterStartEpochDay)
            .put("totalWeeks", totalWeeks.coerceIn(1, 40))
            .put("courses", courseArray)
    }
}
