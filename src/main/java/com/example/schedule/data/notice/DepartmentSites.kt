@file:JvmName("DepartmentSites")

package com.example.schedule.data.notice

/** 各学院/部处的通知公告栏目表。 */
val DepartmentSites = listOf(
    DepartmentSite(
        name = "智能制造与机械工程学院",
        homeUrl = "https://www.hnit.edu.cn/jxxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/jxxy/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/jxxy/kygongzu/kydt.htm"),
        ),
    ),
    DepartmentSite(
        name = "电气与信息工程学院",
        homeUrl = "https://www.hnit.edu.cn/dqgc",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/dqgc/xwzx/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/dqgc/xwzx/xyxw.htm"),
        ),
    ),
    DepartmentSite(
        name = "语言与文化学院",
        homeUrl = "https://www.hnit.edu.cn/wgyxy/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/wgyxy/xxgk.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/wgyxy/xwzx/xyxw.htm"),
        ),
    ),
    DepartmentSite(
        name = "材料科学与工程学院",
        homeUrl = "https://www.hnit.edu.cn/chxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/chxy/index/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/chxy/jyjx/jxdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "安全与管理工程学院",
        homeUrl = "https://www.hnit.edu.cn/agxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/agxy/index/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/agxy/jyjx/zyrz/rzdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "化学与环境工程学院",
        homeUrl = "https://www.hnit.edu.cn/hxyhjgcxy/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/hxyhjgcxy/index/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/hxyhjgcxy/kygz/kydt.htm"),
        ),
    ),
    DepartmentSite(
        name = "计算机科学与工程学院",
        homeUrl = "https://www.hnit.edu.cn/jsjxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/jsjxy/index/xytz.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/jsjxy/index/xwdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "理学院",
        homeUrl = "https://www.hnit.edu.cn/lxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/lxy/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/lxy/kygz/kydt.htm"),
        ),
    ),
    DepartmentSite(
        name = "商学院",
        homeUrl = "https://www.hnit.edu.cn/jgxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/jgxy/xwzx/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/jgxy/xwzx/xyxw.htm"),
        ),
    ),
    DepartmentSite(
        name = "设计艺术学院",
        homeUrl = "https://www.hnit.edu.cn/jzgc",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/jzgc/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/jzgc/kxyj/kydt.htm"),
        ),
    ),
    DepartmentSite(
        name = "土木与建筑工程学院",
        homeUrl = "https://www.hnit.edu.cn/tmyjzgcxy/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/tmyjzgcxy/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/tmyjzgcxy/xwdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "马克思主义学院",
        homeUrl = "https://www.hnit.edu.cn/mkszy/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/mkszy/xwzx/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/mkszy/xwzx/xydt.htm"),
        ),
    ),
    DepartmentSite(
        name = "继续教育学院",
        homeUrl = "https://www.hnit.edu.cn/jxjyxy",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/jxjyxy/zxks/kwgg.htm", webOnly = true),
            DeptFeed("新闻", "https://www.hnit.edu.cn/jxjyxy/zxks/zkdt.htm", webOnly = true),
        ),
    ),
    DepartmentSite(
        name = "现代工程技术实践教学部（材料分析检测中心）",
        homeUrl = "https://www.hnit.edu.cn/gcxlzx/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/gcxlzx/list.jsp?urltype=tree.TreeTempUrl&wbtreeid=1078"),
        ),
    ),
    DepartmentSite(
        name = "宣传部、统战部",
        homeUrl = "https://www.hnit.edu.cn/xcb",
        feeds = listOf(
            DeptFeed("新闻", "https://www.hnit.edu.cn/xcb/tyzx/gzdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "教师工作部、人事处",
        homeUrl = "https://www.hnit.edu.cn/rsc",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/rsc/sdsf/zcfg/xjwj.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/rsc/sdsf/gzdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "国际合作交流处（国际教育学院）",
        homeUrl = "https://www.hnit.edu.cn/gjjl",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/gjjl/xwgg/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/gjjl/xwgg/xwdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "财务处",
        homeUrl = "https://www.hnit.edu.cn/cwc",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/cwc/index/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/cwc/index/gzdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "保卫部(综治维稳办公室)",
        homeUrl = "https://www.hnit.edu.cn/bwc",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/bwc/hxdjs/tzgg.htm", webOnly = true),
            DeptFeed("新闻", "https://www.hnit.edu.cn/bwc/hxdjs/hxdt.htm", webOnly = true),
        ),
    ),
    DepartmentSite(
        name = "离退休工作处",
        homeUrl = "https://www.hnit.edu.cn/ltc",
        feeds = listOf(
            DeptFeed("新闻", "https://www.hnit.edu.cn/ltc/index/gzdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "教学质量建设与评估处（发展规划与高教研究中心）",
        homeUrl = "https://www.hnit.edu.cn/jpc/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/jpc/zcyzd/xjwj.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/jpc/zcyzd/sjwj.htm"),
        ),
    ),
    DepartmentSite(
        name = "创新创业教育中心",
        homeUrl = "https://www.hnit.edu.cn/cxcyxy/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/cxcyxy/xkjs/tzgg.htm"),
        ),
    ),
    DepartmentSite(
        name = "后勤基建处",
        homeUrl = "https://www.hnit.edu.cn/hqc",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/hqc/tzgg.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/hqc/xwdt.htm"),
        ),
    ),
    DepartmentSite(
        name = "少数民族预科教育部",
        homeUrl = "https://www.hnit.edu.cn/ssmzykjyb/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/ssmzykjyb/xxfw/xxgk.htm"),
            DeptFeed("新闻", "https://www.hnit.edu.cn/ssmzykjyb/index/ybxw.htm"),
        ),
    ),
    DepartmentSite(
        name = "体育教学科研部",
        homeUrl = "https://www.hnit.edu.cn/tyjxb/",
        feeds = listOf(
            DeptFeed("通知", "https://www.hnit.edu.cn/tyjxb/list.jsp?urltype=tree.TreeTempUrl&wbtreeid=1035", webOnly = true),
            DeptFeed("新闻", "https://www.hnit.edu.cn/tyjxb/list.jsp?urltype=tree.TreeTempUrl&wbtreeid=1075", webOnly = true),
        ),
    ),
)
