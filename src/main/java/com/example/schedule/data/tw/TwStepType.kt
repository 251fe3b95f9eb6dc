/*
 * The kinds of practice step a node runs; label names the step in the session title.
 */
package com.example.schedule.data.tw

enum class TwStepType(val label: String) {
    FollowWrite("跟写"),
    Spell("拼写"),
    Listen("听写"),
    Dictation("默写"),
    Identify("认读"),
}
