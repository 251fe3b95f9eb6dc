package com.example.schedule.ui.exam

// Default content type: every item shares the same (null) type.
internal val ExamNullLambda: (Any?) -> Any? = { null }
