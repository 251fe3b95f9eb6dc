/*
 * Builds the profile screen's lazy list from four keyed items: the profile header, the anonymous
 * toggle, the sync status and a closing note. The constructor captures state holders and view
 * models, and each item's composable lambda reads them when it recomposes. Giving the items fixed
 * string keys keeps their identity stable when the list changes.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

/** Fills the profile list: header, anonymous toggle, sync status and the closing note. */
class CampusProfileLazyContent(
    profileData: MutableState<*>,
    postState: MutableState<*>,
    profileState: MutableState<*>,
    editState: MutableState<*>,
    statsState: MutableState<*>,
    viewModel: CampusProfileViewModel,
    badgeViewModel: CampusViewModel,
    anonymous: Boolean,
    syncState: MutableState<*>,
) : (LazyListScope) -> Unit {
    /**
     * Holders that the item content only reads are widened to State. The profile and edit holders
     * stay MutableState, which leaves them writable by the header content.
     */
    val profileData: State<*> = profileData
    val postState: State<*> = postState
    val profileState: MutableState<*> = profileState
    val editState: MutableState<*> = editState
    val statsState: State<*> = statsState
    val viewModel: CampusProfileViewModel = viewModel
    val badgeViewModel: CampusViewModel = badgeViewModel
    /**
     * A plain Boolean captured when this object is built, so a new value needs a new instance.
     */
    val anonymous: Boolean = anonymous
    val syncState: State<*> = syncState

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            key = "profile",
            content = composableLambdaInstance(
                -1745873041,
                true,
                ProfileHeaderContent(profileData, postState, profileState, editState, statsState),
            ),
        )
        // The toggle needs both view models as well as the profile and post state.
        lazyListScope.item(
            key = "anonymous",
            content = composableLambdaInstance(
                2050267480,
                true,
                AnonymousToggleContent(viewModel, profileData, badgeViewModel, postState),
            ),
        )
        lazyListScope.item(
            key = "sync",
            content = composableLambdaInstance(1483355447, true, SyncStatusContent(viewModel, anonymous, syncState)),
        )
        // The note captures nothing, so a shared singleton lambda serves it and no new instance is
        // created.
        lazyListScope.item(key = "note", content = `ComposableSingletons$CampusProfileScreenKt`.noteItem)
    }
}
