/*
 * Key function that throws NullPointerException for every index it receives.
 */
package com.example.schedule.ui.components

class WheelItemsKeyDefault : (Int) -> Any {
    override fun invoke(index: Int): Any = throw NullPointerException()
}
