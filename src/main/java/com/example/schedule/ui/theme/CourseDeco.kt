/*
 * How a skin decorates course cells; only CLAY draws anything extra (MaterialSpec's clay shadow).
 */
package com.example.schedule.ui.theme

/** 课程格子装饰：无 / 黏土阴影。 */
enum class CourseDeco { NONE, CLAY }
