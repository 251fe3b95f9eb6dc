/*
 * Provides the per-index callbacks for two lazy lists: item content for user rows and for post
 * cards, a key function and a content-type function. Each content class merges the incoming
 * changed flags with composer checks on the scope and index, may call composer.D() and return
 * early, and otherwise reads items[index] and hands it to a row composable. Every class indexes
 * its list directly, so an index outside the list throws IndexOutOfBoundsException.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.campus.CampusUserRow

/**
 * Item content for the indexed user list: renders the [CampusUserRow] at the given index
 * with [AuditUserRow].
 */
class CampusAuditUserItems(
    val items: List<CampusUserRow>,
) : Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Bits 1–2 hold the scope state and bits 4–5 the index state, and each pair is filled from
        // a composer check only when the caller left it zero; for example, changed 0 with
        // composer.c(index) true adds 0b0010_0000.
        var bits = changed
        if ((bits and 0b0110) == 0) {
            bits = bits or if (composer.K(scope)) 0b0100 else 0b0010
        }
        if ((bits and 0b0011_0000) == 0) {
            bits = bits or if (composer.c(index)) 0b0010_0000 else 0b0001_0000
        }
        // The early return happens only when bit 0 is clear, bit 1 is set, bit 4 is set and bit 7
        // is clear, and composer.h() also returns true; the item is then never read.
        if ((bits and 0b1001_0011) == 0b1001_0010 && composer.h()) {
            composer.D()
            return
        }
        val item = items[index]
        composer.L(768802315)
        // Before the shift the combined value is at most 0x7e, so shifting right by 6 leaves only
        // bit 0, which the 0xe mask clears; AuditUserRow therefore receives 0.
        AuditUserRow(item, composer, (((bits and 0x70) or (bits and 0xe)) shr 6) and 0xe)
        composer.F()
    }
}

/**
 * Key lookup for indexed list items: passes the index and the item at that index to the
 * key function.
 */
class CampusAuditItemKeys(
    content: CampusItemKeyFunction,
    val items: List<Any?>,
) : Function1<Int, Any> {
    val content: Function2<Int, Any?, Any> = content

    override fun invoke(index: Int): Any {
        val item = items[index]
        return content(index, item)
    }
}

/** Content type for indexed list items; always `null`. */
class CampusAuditItemTypes(
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read applies the same bounds check as the item content, and every item then shares
        // the null content type.
        items[index]
        return null
    }
}

/**
 * Item content for the indexed post list: remembers both callbacks per post and renders
 * the post with [AuditReportCard].
 */
class CampusAuditPostItems(
    val items: List<CampusPost>,
    val highlighted: Boolean,
    val viewModel: CampusViewModel,
    val expandedState: MutableState<CampusPost?>,
    val query: String,
    val pendingState: MutableState<PendingConfirmation?>,
) : Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        var bits = changed
        if ((bits and 0b0110) == 0) {
            bits = bits or if (composer.K(scope)) 0b0100 else 0b0010
        }
        if ((bits and 0b0011_0000) == 0) {
            bits = bits or if (composer.c(index)) 0b0010_0000 else 0b0001_0000
        }
        if ((bits and 0b1001_0011) == 0b1001_0010 && composer.h()) {
            composer.D()
            return
        }
        val item = items[index]
        val slot = (bits and 0x70) or (bits and 0xe)
        val post = item as CampusPost
        composer.L(776730162)
        // Every post in the list receives the same highlighted value as its open flag.
        val open = highlighted
        composer.L(1549079396)
        val changedSelection = composer.y(post)
        var selectionLambda = composer.w()
        // A new CampusAuditSelectPost is built only when composer.y(post) is true or nothing has
        // been stored yet; otherwise the stored instance is reused.
        if (changedSelection || selectionLambda == androidx.compose.runtime.Composer.Empty) {
            selectionLambda = CampusAuditSelectPost(expandedState, post)
            composer.p(selectionLambda)
        }
        val select = selectionLambda as kotlin.jvm.functions.Function0<kotlin.Unit>
        composer.F()
        composer.L(1549081379)
        val model = viewModel
        // Using or rather than || makes both composer.y calls run on every pass, and the reload
        // callback is rebuilt when either viewModel or post differs.
        val changedReload = composer.y(model) or composer.y(post)
        var reloadLambda = composer.w()
        if (changedReload || reloadLambda == androidx.compose.runtime.Composer.Empty) {
            reloadLambda = CampusAuditReload(model, query, post, pendingState)
            composer.p(reloadLambda)
        }
        val reload = reloadLambda as kotlin.jvm.functions.Function0<kotlin.Unit>
        composer.F()
        AuditReportCard(post, open, select, reload, composer, (slot shr 6) and 0xe)
        composer.F()
    }
}
