/*
 * Stands in for the teaching system jw.hnit.edu.cn/njwhd (C1, data/sync/QzJwClient.kt): login,
 * terms (/semesters/base, /xnxqList, /semesters/current), a term's timetable (/studentSchedule),
 * the student's profile (/stuProfile/home) and scores (/studentScores/home). Every call is a POST
 * with query parameters and answers {code, Msg, data}.
 *
 * It holds accounts and a course catalogue. It never decrypts the login: an account is keyed by
 * the encrypted user name it receives and takes the password it first saw for it; each login
 * gives a new token, which the other calls need. Terms follow today's date (the autumn term from
 * the first Monday of September, the spring term from the first Monday after 20 February). A
 * term's timetable is the catalogue's courses of that term; the scores are those of earlier terms,
 * graded per account.
 */
package stubs

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class TeachingSystem : Part("jw.hnit.edu.cn") {
    /**
     * One course of the catalogue, in [termsAgo] (0 the current term, 1 the one before, ...);
     * [classTime] is groups of day (1) + first section (2) + last section (2).
     */
    class Course(
        val name: String, val teacher: String, val location: String, val classTime: String,
        val credit: Double, val attribute: String, val nature: String, val termsAgo: Int,
    )

    class Account(val password: String, val userCode: String)

    private class Term(val startYear: Int, val half: Int, val monday: LocalDate) {
        val id get() = "$startYear-${startYear + 1}-$half"
        val name get() = "$startYear-${startYear + 1}学年第${if (half == 1) "一" else "二"}学期"
    }

    val courses = mutableListOf(
        Course("高等数学A(二)", "刘建华", "公共楼A201", "1010230102", 5.0, "必修", "公共基础课", 0),
        Course("大学物理", "陈晓燕", "公共楼B305", "2030450304", 4.0, "必修", "公共基础课", 0),
        Course("数据结构", "王磊", "计算机楼302", "3050640708", 3.5, "必修", "专业基础课", 0),
        Course("大学英语(二)", "李娜", "外语楼210", "50102", 3.0, "必修", "公共基础课", 0),
        Course("体育(二)", "赵强", "东区田径场", "20708", 1.0, "必修", "公共基础课", 0),
        Course("高等数学A(一)", "刘建华", "公共楼A201", "1010230102", 5.0, "必修", "公共基础课", 1),
        Course("C语言程序设计", "王磊", "计算机楼302", "2030450304", 3.5, "必修", "专业基础课", 1),
        Course("思想道德与法治", "周敏", "文科楼105", "40102", 3.0, "必修", "公共基础课", 1),
        Course("音乐鉴赏", "孙丽", "艺术楼201", "50910", 1.5, "选修", "公共选修课", 1),
    )
    val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()

    init {
        post("/njwhd/login", ::login)
        post("/njwhd/semesters/base") { call -> signedIn(call) { ok(terms().map { mapOf("semesterId" to it.id, "semesterName" to it.name) }) } }
        post("/njwhd/xnxqList") { call -> signedIn(call) { ok(terms().map { mapOf("xnxqId" to it.id, "xnxqName" to it.name) }) } }
        post("/njwhd/semesters/current") { call ->
            signedIn(call) { terms().first().let { ok(mapOf("semesterId" to it.id, "semesterName" to it.name)) } }
        }
        post("/njwhd/studentSchedule") { call -> signedIn(call) { schedule(call.param("semesterId").orEmpty()) } }
        post("/njwhd/stuProfile/home") { call -> signedIn(call) { profile(it) } }
        post("/njwhd/studentScores/home") { call -> signedIn(call) { scores(it) } }
    }

    private fun login(call: Call): Reply {
        val user = call.param("userName").orEmpty()
        val password = call.param("password").orEmpty()
        if (user.isBlank() || password.isBlank()) return fail("账号或密码不能为空")
        val account = accounts.computeIfAbsent(user) { Account(password, userCode(it)) }
        if (account.password != password) return fail("用户名或密码错误")
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return ok(
            mapOf(
                "token" to token, "userCode" to account.userCode, "realName" to realName(account),
                "userType" to (call.param("studentType") ?: "2"),
            ),
        )
    }

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply =
        sessions[call.header("token").orEmpty()]?.let(answer) ?: fail("登录已过期，请重新登录")

    private fun schedule(semesterId: String): Reply {
        val terms = terms()
        val termsAgo = if (semesterId.isEmpty()) 0 else terms.indexOfFirst { it.id == semesterId }
        val term = terms.getOrNull(termsAgo) ?: return fail("学期不存在：$semesterId")
        val week = (ChronoUnit.DAYS.between(term.monday, LocalDate.now()) / 7 + 1).coerceIn(1, 20)
        return ok(
            mapOf(
                "scheduleList" to courses.filter { it.termsAgo == termsAgo }.map {
                    mapOf("courseName" to it.name, "classTime" to it.classTime, "teacherName" to it.teacher, "location" to it.location)
                },
                "weekIndex" to week, "startWeekMonday" to term.monday.toString(),
                "semesterId" to term.id, "semesterName" to term.name,
            ),
        )
    }

    private fun profile(account: Account): Reply {
        val entrance = account.userCode.take(4)
        return ok(
            mapOf(
                "realName" to realName(account), "userCode" to account.userCode, "studentId" to account.userCode,
                "school" to "湖南工学院", "college" to "计算机与信息科学学院",
                "className" to "计算机${entrance.takeLast(2)}${account.userCode.last()}班", "entranceYear" to entrance,
            ),
        )
    }

    private fun scores(account: Account): Reply = ok(
        courses.filter { it.termsAgo > 0 }.map {
            val score = 60 + Math.floorMod((account.userCode + it.name).hashCode(), 40)
            mapOf(
                "courseName" to it.name, "fraction" to score.toString(), "credit" to it.credit,
                "jd" to (score - 50) / 10.0, "curriculumAttributes" to it.attribute, "courseNature" to it.nature,
                "examName" to "正常考试", "cjbs" to "", "xnxqId" to terms().getOrNull(it.termsAgo)?.id,
            )
        },
    )

    /** The current term first, then the earlier ones the catalogue reaches. */
    private fun terms(): List<Term> {
        val today = LocalDate.now()
        val all = (today.year - 3..today.year).flatMap { y ->
            listOf(Term(y, 1, firstMonday(LocalDate.of(y, 9, 1))), Term(y - 1, 2, firstMonday(LocalDate.of(y, 2, 20))))
        }
        return all.filter { !it.monday.isAfter(today) }.sortedByDescending { it.monday }
            .take((courses.maxOfOrNull { it.termsAgo } ?: 0) + 1)
    }

    private fun firstMonday(from: LocalDate) = from.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))

    /** A student number for a new account: the year it entered (two years back) and six digits. */
    private fun userCode(user: String) =
        "${LocalDate.now().year - 2}${"%06d".format(Math.floorMod(user.hashCode(), 1_000_000))}"

    private fun realName(account: Account) = "学生${account.userCode.takeLast(4)}"

    private fun ok(data: Any?) = Reply.json(mapOf("code" to "1", "Msg" to "成功", "data" to data))
    private fun fail(message: String) = Reply.json(mapOf("code" to "0", "Msg" to message))
}
