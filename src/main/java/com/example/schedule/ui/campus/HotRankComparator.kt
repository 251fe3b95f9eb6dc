/*
 * Orders posts by heat from highest to lowest. Swapping the arguments reverses the natural order.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusPost

internal class HotRankComparator : Comparator<CampusPost> {
    override fun compare(a: CampusPost, b: CampusPost): Int =
        compareValues(b.heat, a.heat)
}
