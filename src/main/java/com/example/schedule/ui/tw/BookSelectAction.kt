/*
 * Wraps a book and a selection callback as a no-argument action: each call plays a light haptic
 * tap, then passes that fixed book to the callback.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.TwBook
import com.example.schedule.util.Haptics

internal class BookSelectAction(private val onSelect: (TwBook) -> Unit, private val book: TwBook) : () -> Unit {
    override fun invoke() { Haptics.tapLight(); onSelect(book) }
}
