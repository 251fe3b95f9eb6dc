/*
 * Receives the TextToSpeech engine's init result and records it on TwAudio as either ttsReady or
 * ttsFailed. On success it sets the language to US English and treats missing data or an
 * unsupported language as failure; a ready engine gets a speech rate of 0.95. Afterwards it takes
 * any speech queued while the engine was starting and speaks it through fallbackToTts, but only if
 * the engine became ready.
 */
package com.example.schedule.data.tw;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import kotlin.Pair;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TwAudio audio;

    public TtsInitListener(TwAudio audio) {
                                                this.audio = audio;
        }

        @Override
        public void onInit(int status) {
                                                                                                                final TwAudio audio = this.audio;
                boolean ready = false;
                if (status == TextToSpeech.SUCCESS) {
                        TextToSpeech engine = audio.tts;
                        // A null engine gives a null result, which counts as neither missing nor
                        // unsupported, so ready still becomes true while setSpeechRate is skipped.
                        Integer langResult = engine != null ? engine.setLanguage(Locale.US) : null;
                        boolean langMissing = langResult != null && langResult.intValue() == TextToSpeech.LANG_MISSING_DATA;
                        boolean langBad = langResult != null && langResult.intValue() == TextToSpeech.LANG_NOT_SUPPORTED;
                        if (!langMissing && !langBad) {
                                ready = true;
                            }
                        if (ready) {
                                audio.ttsReady = true;
                                TextToSpeech current = audio.tts;
                                // 0.95 is slightly below the normal rate of 1.0.
                                if (current != null) current.setSpeechRate(0.95F);
                            } else {
                                                        audio.ttsFailed = true;
                            }
                    } else {
                                audio.ttsFailed = true;
                    }
                Pair<String, Boolean> pending = audio.pendingSpeech;
                // Cleared before use so queued speech runs at most once; it is discarded for good
                // when the engine failed.
                audio.pendingSpeech = null;
                if (pending != null) {
                        if (audio.ttsReady) {
                                // Uses the current playToken, not one saved with the request, so
                                // the queued text plays as the latest request.
                                audio.fallbackToTts(audio.playToken, pending.getFirst(), pending.getSecond().booleanValue());
                            }
                    }
            }
}
