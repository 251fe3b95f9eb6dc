/*
 * Ranks progress entries so that the most-missed entries come first.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwProgressEntity

// Orders entries by wrongTotal, highest first.
class WrongTotalComparator : Comparator<TwProgressEntity> {
    override fun compare(a: TwProgressEntity, b: TwProgressEntity): Int {
        // The arguments are swapped so a larger wrongTotal sorts earlier: 5 against 2 gives a
        // negative result.
        return compareValues(b.wrongTotal, a.wrongTotal)
    }
}
