/*
 * The school notice categories shown as tabs on the notice page: each has a short label and the
 * address of its first list page on the school website.
 */
package com.example.schedule.data.notice

/**
 * 学校通知的栏目。声明顺序即标签栏顺序，也是各风格按序号取色的顺序。
 */
enum class NoticeSource(
    /** 标签名，也用作索引里的来源名与详情页的来源标签。 */
    val label: String,
    /** 列表首页地址，下一页地址从页面里的「下页」链接取得。 */
    val url: String,
) {
    EXAM("考试安排", "https://www.hnit.edu.cn/jwc/ksap.htm"),
    ASSIGNMENT("教学任务", "https://www.hnit.edu.cn/jwc/jxrw.htm"),
    COURSE("课程通知", "https://www.hnit.edu.cn/jwc/kctz.htm"),
    IMPORTANT("重要通知", "https://www.hnit.edu.cn/index/tzgg.htm"),
    CALENDAR("校历", "https://www.hnit.edu.cn/jwc/xl.htm"),
}
