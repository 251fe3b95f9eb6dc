package com.example.schedule.data.notice

/** 一个学院/部处的公告源：名称、主页以及其公告频道列表。 */
data class DepartmentSite(
    val name: String,
    val homeUrl: String,
    val feeds: List<DeptFeed>,
)
