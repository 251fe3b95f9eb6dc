/*
 * Index-to-key function whose invoke always throws NullPointerException, never yielding a key.
 */
package com.example.schedule.ui.notice

class CandyNoticeUnusedKey : (Int) -> Any? {
    override fun invoke(index: Int): Any = throw NullPointerException()
}
