/*
 * Writes the engine start-up outcome into VocabViewModel's flags, then flushes the single queued
 * text. A supported US English result, or no engine to ask, sets useSystemTts. A failed status or
 * a missing or unsupported language sets serverTtsFailed instead. The queued text is read only
 * after the flags are settled.
 */
package com.example.schedule.ui.vocab;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * TTS 初始化完成：设置朗读语言，并播放初始化期间积压的朗读。
 */
public final class VocabTtsInitListener implements android.speech.tts.TextToSpeech.OnInitListener {

    public final VocabViewModel viewModel;

    public VocabTtsInitListener(final VocabViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onInit(final int status) {
        final String pending;
        Integer langResult;
        if (status == android.speech.tts.TextToSpeech.SUCCESS) {
            final android.speech.tts.TextToSpeech engine = this.viewModel.tts;
            // A null engine leaves langResult null, and the next check treats that like a
            // successful language set.
            if (engine != null) {
                langResult = engine.setLanguage(Locale.US);
            } else {
                langResult = null;
            }
            if (langResult != null) {
                if ((langResult.intValue() == TextToSpeech.LANG_MISSING_DATA) ||
                        (langResult.intValue() == TextToSpeech.LANG_NOT_SUPPORTED)) {
                    // 语言数据缺失或不支持
                    this.viewModel.serverTtsFailed = true;
                } else {
                    this.viewModel.useSystemTts = true;
                }
            } else {
                this.viewModel.useSystemTts = true;
            }
        } else {
            this.viewModel.serverTtsFailed = true;
        }
        pending = this.viewModel.pendingTtsText;
        // The queue is cleared in every case, so when useSystemTts is false the pending text is
        // dropped rather than kept for later.
        this.viewModel.pendingTtsText = null;
        if (pending != null && this.viewModel.useSystemTts) {
            this.viewModel.speakTts(pending, true);
        }
    }
}
