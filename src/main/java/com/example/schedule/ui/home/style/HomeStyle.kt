/*
 * The whole-page layouts of the today screen that HomeStyleHost switches between. The stored
 * homeStyle setting is an index into entries, so the order is the on-disk format; CLASSIC draws
 * the plain home page.
 */
package com.example.schedule.ui.home.style

enum class HomeStyle(val label: String) {
    CLASSIC("经典"),
    HEALTH_RING("健康圆环"),
    TODAY_MAG("今日杂志"),
    CLASS_MUSIC("课程唱片"),
    DAWN_GLASS("晨曦玻璃"),
    LOCK_SCREEN("锁屏"),
    DAWN_GLASS_LIGHT("晨曦玻璃 · 浅"),
    DAWN_GLASS_DARK("晨曦玻璃 · 深"),
    DAWN_GLASS_COMPACT("晨曦玻璃 · 紧凑"),
    TODAY_FLOW("今日流");
}
