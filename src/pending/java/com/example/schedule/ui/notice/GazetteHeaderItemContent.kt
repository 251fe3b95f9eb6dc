/*
 * Composes LoadMoreFooter as a single lazy-list item, passing uiState, chrome and an action tied
 * to model. The body is skipped when the changed bits equal 0x10 within mask 0x11 and composer.h()
 * is not false.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

internal class GazetteHeaderItemContent(
    val uiState: NoticeViewModel.UiState,
    val chrome: NoticeChrome,
    val model: NoticeViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
      item: LazyItemScope,
      composer: Composer,
      changed: Int
    ) {
      if (((changed and 0x11) xor 0x10) == 0 && composer.h() != false) {
        composer.D()
      } else {
        val uiState_1 = uiState
        val chrome_1 = chrome
        composer.L(1522208981)
        val model = model
        val modelChanged = composer.y(model)
        var rememberedValue = composer.w()
        // ModelCallbackAction(model, 3) is rebuilt only if composer.y(model) is true or
        // composer.w() gave Composer.Companion.a; otherwise the earlier action is reused.
        if (modelChanged || rememberedValue == Composer.Companion.a) {
          rememberedValue = ModelCallbackAction(model, 3)
          composer.p(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val action = rememberedValue as Function0<Unit>
        composer.F()
        LoadMoreFooter(
          uiState_1,
          chrome_1,
          action,
          composer,
          8,
          0,
        )
      }
    }
  }
