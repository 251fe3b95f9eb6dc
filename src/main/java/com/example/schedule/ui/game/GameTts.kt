/*
 * Speaks game chat text with the platform TextToSpeech engine, held in a process-wide object. init
 * builds the engine once, and speak either plays the text at once or holds it until onInit reports
 * success and picks a language, then plays it.
 */
package com.example.schedule.ui.game

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * 游戏聊天消息 TTS（设备端 TextToSpeech）。
 *
 * 由 [init] 创建引擎，[speak] 朗读文本。未初始化或未就绪时会先缓存到 pendingText，
 * 初始化回调后补播。
 */
object GameTts : TextToSpeech.OnInitListener {
    var tts: TextToSpeech? = null
    var ready = false
    var pendingText: String? = null

    fun init(context: Context) {
        if (tts != null) return
        // The application context keeps the singleton from holding on to an Activity.
        tts = TextToSpeech(context.applicationContext, this)
    }

    /** 朗读文本；引擎未创建或未就绪时只缓存最后一条。 */
    fun speak(text: String) {
        if (text.isBlank()) return
        val engine = tts
        if (engine == null || !ready) {
            // Only the latest text is kept; any earlier pending text is overwritten.
            pendingText = text
            return
        }
        speakNow(text)
    }

    fun speakNow(text: String) {
        tts?.apply {
            stop()  // 先打断正在朗读的内容
            // Stopping and flushing let each new message replace whatever is playing, and the
            // timestamp gives each utterance its own id.
            speak(text, TextToSpeech.QUEUE_FLUSH, null, "game_chat_${System.currentTimeMillis()}")
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // 优先中文，不可用时回退美式英语
            val r = tts?.setLanguage(Locale.CHINESE)
            ready = r != TextToSpeech.LANG_MISSING_DATA && r != TextToSpeech.LANG_NOT_SUPPORTED
            if (!ready) {
                val r2 = tts?.setLanguage(Locale.US)
                ready = r2 != TextToSpeech.LANG_MISSING_DATA && r2 != TextToSpeech.LANG_NOT_SUPPORTED
            }
            pendingText?.let {
                pendingText = null
                speakNow(it)
            }
        }
    }
}
