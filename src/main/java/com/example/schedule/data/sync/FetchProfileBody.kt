/*
 * Logs in, then maps the first student profile object returned by any of three endpoints into
 * JwStudentInfo. Each field is looked up under several alternative keys through firstText. When
 * nothing is found, the fallbacks are the account, the login session's real name or a fixed school
 * name. A failed login fails the whole Result.
 */
package com.example.schedule.data.sync

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// Returns the first non-empty value among the keys, ignoring a literal "null"
private fun firstText(obj: JSONObject?, vararg keys: String): String {
    for (key in keys) {
        val value = obj?.optString(key).orEmpty().trim()
        if (value.isNotEmpty() && value != "null") return value
    }
    return ""
}

internal suspend fun CoroutineScope.fetchProfileBody(client: QzJwClient, account: String, password: String): Result<QzJwClient.JwStudentInfo> = runCatching {
    val loginSession = client.login(account, password).getOrThrow()
    // The sequence is lazy, so a later endpoint is requested only when the earlier ones throw or
    // return no data object.
    val obj = sequenceOf("/student/my", "/student/info", "/getUserInfo").mapNotNull {
        runCatching { client.requestJson(it).optJSONObject("data") }.getOrNull()
    }.firstOrNull()
    // Its first two digits also feed the entrance-year fallback: "21401" gives 2021, while "99…"
    // gives 2099, which is outside 2000..2035, so the year stays empty.
    val studentId = firstText(
        obj,
        "studentID", "xh", "userNo",
        "studentNo", "loginName"
    ).ifBlank { account }
    // Falls back to deriving the year from the student id prefix when plausible
    val entranceYear = firstText(
        obj,
        "inGrade", "rxnf", "entranceYear",
        "grade", "nj"
    ).take(4).ifEmpty { if (studentId.length >= 2) "20${studentId.take(2)}".toIntOrNull()?.takeIf { it in 2000..2035 }?.toString() ?: "" else "" }
    QzJwClient.JwStudentInfo(
        name = firstText(
            obj,
            "name", "xm", "realName",
            "userrealname"
        ).ifBlank { loginSession?.realName.orEmpty() },
        birthday = client.normalizeDate(firstText(
            obj,
            "dateBirth", "csrq", "birthday",
            "birthDate", "born", "csny"
        )),
        school = firstText(
            obj,
            "school", "xxmc", "schoolName"
        ).ifBlank { "湖南工学院" },
        college = firstText(
            obj,
            "academy", "yxmc", "collegeName",
            "college", "departName", "departmentName", "xy"
        ),
        className = firstText(
            obj,
            "className", "bjmc", "class", "bj"
        ),
        entranceYear = entranceYear,
        studentId = studentId,
    )
}
