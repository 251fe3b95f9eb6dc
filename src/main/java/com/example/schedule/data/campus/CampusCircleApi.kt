package com.example.schedule.data.campus

/**
 * 校园圈类型化 API 接口占位（skeleton）。
 */
interface CampusCircleApi
