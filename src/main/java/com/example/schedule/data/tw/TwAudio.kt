/*
 * Plays pronunciation audio for a word or sentence, preferring a file obtained from
 * VocabRepository, falling back to the system TextToSpeech engine, and plays a short click effect
 * through a SoundPool. Every play request calls stopAll, increments playToken and captures the new
 * value. Each asynchronous step (file fetch, MediaPlayer callbacks, TTS initialisation and
 * utterance callbacks) compares its captured token with the current one and does nothing if they
 * differ. currentTextFlow holds the text while it plays and is reset to null on completion, error
 * or stop, while user-facing failures go out on eventFlow.
 */
package com.example.schedule.data.tw

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.example.schedule.R
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.data.vocab.VocabRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Audio playback helper. Plays speech files provided by [VocabRepository];
 * falls back to the system TTS engine only when no file is available. Also
 * plays an optional click sound.
 */
@Singleton
class TwAudio @Inject constructor(
    @ApplicationContext private val context: Context,
    private val vocabRepo: VocabRepository,
) {
    /**
     * Main.immediate runs the launched bodies on the main thread, so playToken and the player
     * fields are touched from that thread without locking; SupervisorJob stops one failed launch
     * from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var mediaPlayer: MediaPlayer? = null
    private var tts: TextToSpeech? = null
    /**
     * Only the TextToSpeech init callback sets ttsReady and ttsFailed; once ttsFailed is true,
     * speak reports unavailability instead of creating another engine.
     */
    private var ttsReady = false
    private var ttsFailed = false
    /**
     * Holds the single request made while the engine is still initialising; a newer request
     * overwrites it, so only the latest is spoken.
     */
    private var pendingSpeech: Pair<String, Boolean>? = null

    // Generation token: guards against a download finishing after the user
    // stopped/switched, starting and replaying something stale.
    private var playToken = 0

    private val _currentText = MutableStateFlow<String?>(null)
    /** The text currently playing, or null if idle. */
    val currentTextFlow: StateFlow<String?> = _currentText.asStateFlow()

    /**
     * tryEmit never suspends; once four unread messages are buffered, further ones are dropped.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val eventFlow: SharedFlow<String> = _events.asSharedFlow()

    // Click sound, played through a SoundPool.
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * A failed load becomes 0, which playClick treats as no sound available.
     */
    private val clickSoundId: Int = try {
        soundPool.load(context, R.raw.repeat_click, 1)
    } catch (_: Throwable) {
        0
    }

    /**
     * Pronounce [text]. Uses the cached/downloaded speech file when available,
     * and only tries the System TTS engine as a last resort.
     */
    fun playSentence(text: String) {
        if (text.isBlank()) return
        stopAll()
        // stopAll has already incremented playToken, so starting from 4 it becomes 5 and this
        // token becomes 6; any work still holding 4 or 5 is now stale.
        val token = ++playToken
        _currentText.value = text
        scope.launch {
            val file = runCatching { vocabRepo.ensureSentenceAudio(text) }.getOrNull()
            // The fetch may suspend, so a play or stopAll that ran in the meantime makes this
            // result stale and it is discarded.
            if (token != playToken) return@launch
            if (file != null) {
                playFile(file, text, isSentence = true, token = token)
            } else {
                // No audio file available — try TTS.
                speak(token, text, isSentence = true)
            }
        }
    }

    /** Pronounce a single word, using its CET4 audio file when available. */
    fun playWord(word: String) {
        if (word.isBlank()) return
        stopAll()
        val token = ++playToken
        _currentText.value = word
        scope.launch {
            // Words are always looked up in the CET4 book; a null result and a thrown exception
            // both lead to TTS.
            val file = runCatching { vocabRepo.ensureWordAudio(VocabBook.CET4, word) }.getOrNull()
            if (token != playToken) return@launch
            if (file != null) {
                playFile(file, word, isSentence = false, token = token)
            } else {
                speak(token, word, isSentence = false)
            }
        }
    }

    private fun playFile(file: File, text: String, isSentence: Boolean, token: Int) {
        if (token != playToken) return
        runCatching {
            // The previous player is released before being replaced, so only one MediaPlayer
            // exists at a time.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().also { mediaPlayer = it }.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                setDataSource(file.absolutePath)
                setOnPreparedListener { start() }
                setOnCompletionListener {
                    if (token == playToken) _currentText.value = null
                }
                // Returning true marks the error as handled, so the completion listener is not
                // called as well; the current request then falls back to TTS.
                setOnErrorListener { _, _, _ ->
                    if (token == playToken) {
                        speak(token, text, isSentence)
                    }
                    true
                }
                // prepareAsync returns immediately; playback starts only in the prepared listener.
                prepareAsync()
            }
        }.onFailure {
            Log.w("TwAudio", "play failed: ${it.message}")
            runCatching { mediaPlayer?.release() }
            mediaPlayer = null
            // Synchronous failures, such as setDataSource throwing, also fall back to TTS when the
            // request is still current.
            if (token == playToken) speak(token, text, isSentence)
        }
    }

    /**
     * Play the click sound. No-op when [withSound] is false, so callers don't
     * need to branch on the setting.
     */
    fun playClick(withSound: Boolean) {
        if (!withSound || clickSoundId == 0) return
        // The volume is 0.45 on both channels with priority 1 and no loop; the rate of 0.94 plus
        // up to 0.12 gives a pitch between 0.94 and 1.06 for each click.
        try {
            // Reduced volume with a slight random pitch variation.
            soundPool.play(
                clickSoundId,
                0.45f, 0.45f,
                1, 0,
                0.94f + Random.nextFloat() * 0.12f,
            )
        } catch (_: Throwable) {
            // Playback failures are ignored.
        }
    }

    private fun speak(token: Int, text: String, isSentence: Boolean) {
        if (token != playToken) return
        if (ttsFailed) {
            // No audio file and no TTS engine — report it and stop.
            _currentText.value = null
            _events.tryEmit("发音不可用：请检查网络或系统语音引擎")
            return
        }
        if (!ttsReady) {
            // The engine is created only once; later calls made before it is ready just replace
            // the pending request.
            pendingSpeech = text to isSentence
            if (tts == null && !ttsFailed) {
                tts = TextToSpeech(context) { status ->
                    ttsReady = status == TextToSpeech.SUCCESS
                    if (ttsReady) {
                        tts?.language = Locale.US
                        // Replaying with the current playToken is correct because stopAll clears
                        // pendingSpeech, so anything still pending belongs to the latest request.
                        pendingSpeech?.let { (t, s) -> speak(playToken, t, s) }
                        pendingSpeech = null
                    } else {
                        ttsFailed = true
                        pendingSpeech = null
                        _currentText.value = null
                        _events.tryEmit("发音不可用：语音引擎初始化失败")
                    }
                }
            }
            return
        }
        tts?.let { engine ->
            val id = "tw_${text.hashCode()}_$isSentence"
            engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) = Unit
                override fun onDone(utteranceId: String?) {
                    if (utteranceId == id && token == playToken) _currentText.value = null
                }
                override fun onError(utteranceId: String?) {
                    if (utteranceId == id && token == playToken) _currentText.value = null
                }
            })
            _currentText.value = text
            // QUEUE_FLUSH discards any utterance still queued before speaking this one.
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, id)
        }
    }

    /** Stop all playback. */
    fun stopAll() {
        // Incrementing the token invalidates every captured token, so coroutines and callbacks
        // still pending become no-ops.
        playToken++
        pendingSpeech = null
        runCatching { tts?.stop() }
        runCatching { mediaPlayer?.release() }
        mediaPlayer = null
        _currentText.value = null
    }
}
