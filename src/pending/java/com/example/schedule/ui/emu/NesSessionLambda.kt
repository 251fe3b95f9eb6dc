/*
 * Holds two callbacks in one function-object class. Their captured values are kept in eight
 * untyped slots plus three state fields. The public constructors fix kind and the slot order, and
 * invoke casts the slots back in that same order. Kind 0 takes a DisposableEffectScope, starts a
 * thread running NesEmulationRunnable, and returns the disposal built from the shared running flag
 * and that thread. Kind 1 takes a LazyListScope and forwards every captured value to
 * addVocabItems.
 */
package com.example.schedule.ui.emu

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.ui.vocab.VocabViewModel
import com.example.schedule.ui.vocab.addVocabItems
import core.NesMachine
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/** 按 kind 分派：0 启动模拟线程并返回释放回调，1 构建词汇列表项。 */
internal class NesSessionLambda : (Any?) -> Any?
{
    /**
     * Set only through the public constructors: 0 for the emulation session and 1 for the
     * vocabulary list.
     */
    private val kind: Int
    /**
     * Holds the status text for kind 0 and the input text for kind 1.
     */
    private val ownState: MutableState<String>
    /**
     * Holds failedState for kind 0 and aiExtractionType for kind 1.
     */
    private val stateA: State<*>
    /**
     * Holds viewState for kind 0 and aiExtractionLevel for kind 1.
     */
    private val stateB: State<*>
    /**
     * Slots are filled by position and their meaning depends on kind, so reordering a
     * constructor's delegation requires the same change in invoke.
     */
    private val first: Any?; private val second: Any?; private val third: Any?; private val fourth: Any?
    private val fifth: Any?; private val sixth: Any?; private val seventh: Any?; private val eighth: Any?
    private constructor(
        kind: Int,
        ownState: MutableState<String>,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        eighth: Any?,
        stateA: State<*>,
        stateB: State<*>
    ) {
        this.kind = kind
        this.ownState = ownState
        this.stateA = stateA
        this.stateB = stateB
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }

    /**
     * Slot order is romName, machine, context, running, controls, pixels, bitmap, audioQueue;
     * statusState goes to ownState, and failedState and viewState go to stateA and stateB.
     */
    constructor(
        romName: String,
        machine: NesMachine,
        context: Context,
        running: AtomicBoolean,
        controls: NesNativeScreenSession,
        pixels: IntArray,
        bitmap: Bitmap,
        audioQueue: ConcurrentLinkedQueue<Short>,
        statusState: MutableState<String>,
        failedState: MutableState<Boolean>,
        viewState: MutableState<View?>,
    ) : this(0, statusState, romName, machine, context, running, controls, pixels, bitmap, audioQueue, failedState, viewState)

    /**
     * Slot order is vocabItems, navController, settingsForm, vocabIeltsUsage, vm, vocabError,
     * providerEditor, providerProgress; inputState goes to ownState, and the two extraction states
     * go to stateA and stateB.
     */
    constructor(
        vocabItems: List<*>,
        navController: NavController,
        settingsForm: MutableState<*>,
        inputState: MutableState<String>,
        vocabIeltsUsage: MutableState<*>,
        vm: VocabViewModel,
        vocabError: MutableState<*>,
        providerEditor: MutableState<*>,
        providerProgress: MutableState<*>,
        aiExtractionType: MutableState<*>,
        aiExtractionLevel: MutableState<*>,
    ) : this(1, inputState, vocabItems, navController, settingsForm, vocabIeltsUsage, vm, vocabError, providerEditor, providerProgress, aiExtractionType, aiExtractionLevel)

    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            0 -> {
                val data = this.first as String
                val machine = this.second as NesMachine
                val ctx = this.third as Context
                val running = this.fourth as AtomicBoolean
                val controls = this.fifth as NesNativeScreenSession
                val pixels = this.sixth as IntArray
                val bitmap = this.seventh as Bitmap
                val audioQueue = this.eighth as ConcurrentLinkedQueue<Short>
                val statusState = ownState
                val failedState = stateA as MutableState<Boolean>
                val viewState = stateB as MutableState<View?>
                // The scope is handed to the runnable, which passes it on to the audio thread it
                // creates.
                val scope = arg0 as DisposableEffectScope
                val emuThread = Thread(
                    NesEmulationRunnable(
                        context = ctx, bitmap = bitmap, scope = scope, statusState = statusState,
                        failedState = failedState, viewState = viewState, controls = controls, machine = machine,
                        romName = data, audioQueue = audioQueue, running = running, pixels = pixels,
                    )
                )
                // A new thread starts on every invocation; the same running flag drives this
                // emulation loop and the audio pump, and the returned disposal receives both flag
                // and thread.
                emuThread.start()
                return nesNativeScreenThreadDispose(running = running, thread = emuThread)
            }
            else -> {
                // ownState is passed fourth, between the settings form and the usage state, which
                // restores the order the constructor received them in.
                addVocabItems(
                    this.first as List<VocabItem>,
                    this.second as NavController,
                    this.third as State<EmuSessionForm?>,
                    ownState,
                    this.fourth as State<UsageBundle?>,
                    this.fifth as VocabViewModel,
                    this.sixth as State<String?>,
                    this.seventh as State<ProviderConfig?>,
                    this.eighth as State<String?>,
                    stateA,
                    stateB,
                    arg0 as LazyListScope
                )
                return Unit
            }
        }
    }
}
