/*
 * Provides lazy-list item content that shows the campus nav button, with its click action
 * remembered against the nav controller.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

class CampusNavButtonItem(
    val navController: NavController,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.L(-622476439)
        val controller = navController
        val controllerChanged = composer.y(controller)
        var action = composer.rememberedValue()
        val empty = Composer.Empty
        // The action is rebuilt as NavControllerLambda only when navController changed since the
        // last pass or the slot still holds Composer.Empty.
        if (controllerChanged || action === empty) {
            action = NavControllerLambda(controller, 7)
            composer.updateRememberedValue(action)
        }
        val onClick = action as Function0<Unit>
        composer.F()
        CampusScreenKt.CampusNavButton(onClick, composer, 0)
    }
}
