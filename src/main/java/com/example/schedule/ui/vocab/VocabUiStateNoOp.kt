/*
 * Supplies a default extra-info lookup that returns null for every word.
 */
package com.example.schedule.ui.vocab

import com.example.schedule.data.vocab.VocabExtra

// 默认的扩展信息查询：任何单词都没有扩展
internal object VocabUiStateNoOp : (String) -> VocabExtra? {
    override fun invoke(it: String): VocabExtra? = null
}
