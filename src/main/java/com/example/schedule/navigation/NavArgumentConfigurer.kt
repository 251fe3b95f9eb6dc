/*
 * Holds many small builder callbacks in one class, chosen by the kind fixed at construction. Kinds
 * 0 and 1 set a flag on pop-up and navigation option builders. Kind 2 scales an int, and kinds 3
 * and 4 return their int unchanged. Every higher kind sets a navigation argument's type and
 * sometimes a default. The argument passed in must match the type its kind expects, or the cast
 * throws.
 */
package com.example.schedule.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

// Shared invoke class for pop-up, navigate-option, offset and nav-argument lambdas, selected by [kind].
internal class NavArgumentConfigurer(
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val popUpTo = p1 as PopUpToBuilder
            popUpTo.saveState = true
            Unit
        }
        1 -> {
            val options = p1 as NavOptionsBuilder
            options.launchSingleTop = true
            Unit
        }
        // Scales by -3/10 using integer division, which truncates toward zero: 100 gives -30, and
        // 15 gives -45/10 = -4.
        2 -> -(p1 as Int) * 3 / 10
        3 -> p1 as Int
        4 -> p1 as Int
        // Int-typed argument kinds pair with Int defaults such as -1 or 0, so the default matches
        // the declared type.
        5 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; b.defaultValue = -1; Unit }
        6 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        7 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; b.defaultValue = "MEDIUM"; Unit }
        8 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        9 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        10 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; b.defaultValue = ""; Unit }
        11 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; b.defaultValue = 0; Unit }
        12 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; Unit }
        13 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        // Kinds with no default line leave the argument without a default value here.
        14 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.LongType; Unit }
        // The -1L literal keeps the default a Long, matching LongType.
        15 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.LongType; b.defaultValue = -1L; Unit }
        16 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; b.defaultValue = 0; Unit }
        17 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; b.defaultValue = -1; Unit }
        18 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; b.defaultValue = -1; Unit }
        19 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        20 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.IntType; Unit }
        21 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.LongType; Unit }
        22 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; b.defaultValue = "nce1"; Unit }
        23 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; b.defaultValue = ""; Unit }
        24 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; b.defaultValue = ""; Unit }
        25 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; b.defaultValue = ""; Unit }
        // Kinds 26 and above, including any value past 28, only declare StringType and set no
        // default.
        26 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        27 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        28 -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
        else -> { val b = p1 as NavArgumentBuilder; b.type = NavType.StringType; Unit }
    }
}
