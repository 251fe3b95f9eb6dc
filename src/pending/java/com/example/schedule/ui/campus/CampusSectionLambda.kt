/*
 * Handles four unrelated callbacks for the campus screens, and kind decides how source and the
 * argument are cast. Kinds 0 and 2 fill a lazy list or row from the users in a State or from the
 * picked-image list. Kind 1 copies a crash stack through the given Context. Any other kind plays a
 * light haptic tap, then launches the profile view model's coroutine that sets anonymous mode.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.example.schedule.util.Haptics
import kotlinx.coroutines.launch

/**
 * kind 0: user list of the audit screen; kind 1: copies a crash stack; kind 2: picked image row;
 * otherwise: toggles anonymous mode on the profile.
 */
class CampusSectionLambda(val kind: Int, val source: Any) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = source as State<*>
                val lazyColumn = p1 as LazyListScope
                // A null user list throws here instead of showing an empty section.
                val users = (state.value as List<*>?)!!
                // Users are keyed by student id through key kind 1.
                val keyFunction = CampusItemKeyFunction(1)
                val size = users.size
                val keys =
                    `CampusAuditScreenKt$CampusAuditScreen$15$1$invoke$lambda$10$lambda$9$lambda$8$$inlined$itemsIndexed$default$1`(
                        keyFunction,
                        users,
                    )
                val contentTypes =
                    `CampusAuditScreenKt$CampusAuditScreen$15$1$invoke$lambda$10$lambda$9$lambda$8$$inlined$itemsIndexed$default$2`(
                        users,
                    )
                val itemContent =
                    `CampusAuditScreenKt$CampusAuditScreen$15$1$invoke$lambda$10$lambda$9$lambda$8$$inlined$itemsIndexed$default$3`(
                        users,
                    )
                lazyColumn.items(size, keys, contentTypes, composableLambdaInstance(-1091073711, true, itemContent))
            }
            1 -> {
                val ctx = source as Context
                val stack = p1 as String
                copyCrashStack(ctx, stack)
            }
            2 -> {
                val pickedState = source as SnapshotStateList<*>
                val lazyRow = p1 as LazyListScope
                // The size is read from the snapshot list when the row is built, so adding or
                // removing an image rebuilds the row.
                val size = pickedState.size
                val contentTypes =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$35$lambda$27$lambda$26$$inlined$itemsIndexed$default$2`(
                        pickedState,
                    )
                // The same picked list is passed for both parameters of the item content.
                val itemContent =
                    `CampusCommentSheetKt$CampusCommentSheet$1$invoke$lambda$36$lambda$35$lambda$27$lambda$26$$inlined$itemsIndexed$default$3`(
                        pickedState,
                        pickedState,
                    )
                // With null keys the row falls back to position-based keys, so removing an image
                // shifts the identity of every image after it.
                lazyRow.items(size, null, contentTypes, composableLambdaInstance(-1091073711, true, itemContent))
            }
            else -> {
                val model = source as CampusProfileViewModel
                // The argument is the requested new anonymous value, and it is passed unchanged to
                // the coroutine.
                val value = p1 as Boolean
                // The haptic tap plays before the coroutine is launched, so it happens even if the
                // update fails.
                Haptics.tapLight()
                model.viewModelScope.launch(block = `CampusProfileViewModel$setAnonymous$1`(model, value, null))
            }
        }
    }
}
