/*
 * Stands in for the school website www.hnit.edu.cn (C2): notice list pages of the school and its
 * departments (data/notice/DepartmentSites.kt, NoticeSource), notice pages and attachments, in the
 * HTML shape that data/notice's parser reads.
 *
 * Filled by the notices part (issue 11): add routes in init with get(...) before the catch-all,
 * answering with pages built from the notices this part holds.
 */
package stubs

class SchoolSite : Part("www.hnit.edu.cn") {
    init {
        get("*", ::unfilled)
    }
}
