/*
 * Item key function whose invoke always throws NullPointerException, whatever index it gets.
 */
package com.example.schedule.ui.campus

class CampusCommentSheetDefaultKeyLambda protected constructor() : Function1<Int, Any?> {
    override fun invoke(
        index: Int
    ): Any? {
        throw NullPointerException()
    }
}
