/*
 * Runs one typing-practice session over the flow of nodes that TwFlows builds for the task's mode.
 * Each node picks a word source, and each of its steps walks those words in order. A step either
 * runs as a single pass, or in batches where each batch is typed once as the step's own type and
 * then again as spelling. Words left in missedWords at the end of a pass are run again in a
 * clearing pass (phase 1) before the next step starts. Callers read currentWord() and
 * currentLabel() and call advance() after each word; the engine sets finished once every node is
 * done.
 */
package com.example.schedule.data.tw

import kotlin.random.Random

/**
 * 打字练习组课引擎：把节点、步骤、组课、错词进队、轮次推进、分批抽背等规则全部收口。
 */
class TwEngine(
    val task: TwTask,
    val allWords: List<TwWord>,
    val wordLookup: (String) -> TwWord?,
    snapshot: TwSnapshot?
) {
    val mode: TwMode = task.mode
    /**
     * Built once from the mode; nodeIndex and stepIndex index into this list and the chosen node's
     * steps.
     */
    val nodes: List<TwNode> = TwFlows.buildFlow(mode)

    /** 会话开始时间（毫秒） */
    var startTime = System.currentTimeMillis()

    /** 已累计的练习耗时（毫秒） */
    var elapsedMillis = 0L
    var nodeIndex = 0
    var stepIndex = 0
    
    /** 0:正常, 1:错词清空 */
    var phase = 0
    
    /**
     * Index into stepWords where the current batch starts; it grows by groupSize, so with a group
     * size of 7 it goes 0, 7, 14.
     */
    var batchStart = 0
    
    /** 0:本步骤类型, 1:拼写 */
    var subPhase = 0
    
    /**
     * In batch mode this is an absolute index into stepWords, because advance() resets it to
     * batchStart rather than to 0.
     */
    var wordIndex = 0
    
    /**
     * The current node's word list, chosen by its source; startStep() derives stepWords from it,
     * shuffled or as is.
     */
    var sourceWords: List<TwWord> = emptyList()

    /** 当前步骤词序对应的单词文本 */
    val wordTexts = mutableListOf<String>()
    
    /** 正常考核顺序 */
    var stepWords: List<TwWord> = emptyList()

    /** 错词清空池 */
    var pendingWords: List<TwWord> = emptyList()

    /**
     * currentWord() indexes this list, so what wordIndex means depends on phase.
     */
    val activeWords: List<TwWord>
        get() = if (phase == 1) pendingWords else stepWords

    /** 当前错词列表 */
    val missedWords = linkedSetOf<String>()

    /** Learned 环节的词来源 */
    val learnedWords = linkedSetOf<String>()

    /** 会话操作词名称集合 */
    val targetWords = linkedSetOf<String>()

    /** 当前会话内错词频次 */
    val hitCounts = mutableMapOf<String, Int>()

    var finished = false

    init {
        if (snapshot != null) {
            // Keys are lowercased so they match lowercaseKey() comparisons.
            elapsedMillis = snapshot.spendMs
            startTime = snapshot.startedAt
            learnedWords.addAll(snapshot.wrongAll.map { it.lowercase() })
            targetWords.addAll(snapshot.learned.map { it.lowercase() })
            snapshot.wrongTimes.forEach { (key, count) -> hitCounts[key.lowercase()] = count }
            missedWords.addAll(snapshot.wrong.map { it.lowercase() })
            // If nodes were empty, index 0 would give null and the session would be marked
            // finished.
            nodeIndex = snapshot.node.coerceIn(0, maxOf(0, nodes.size - 1))
            val node = nodes.getOrNull(nodeIndex)
            if (node == null) {
                finished = true
            } else {
                sourceWords = when (node.source) {
                    TwSource.New -> task.newWords
                    TwSource.Review -> task.reviewWords
                    // Current prefers the saved pool, then the task's free words, then every word.
                    TwSource.Current -> snapshot.freeNodeKeys.mapNotNull(wordLookup).ifEmpty { task.freeWords.ifEmpty { allWords } }
                    TwSource.Learned -> snapshot.wrongAll.mapNotNull(wordLookup)
                }
                // The saved order is used only if every key resolves: with 10 keys and 9 matches,
                // the engine falls back to sourceWords in their unshuffled order.
                snapshot.stepOrder.takeIf { it.isNotEmpty() }?.let { keys ->
                    keys.mapNotNull(wordLookup).takeIf { it.size == keys.size }?.let { stepWords = it } ?: run { stepWords = sourceWords }
                } ?: run { stepWords = sourceWords }
                wordTexts.clear()
                stepWords.forEach { wordTexts.add(it.word) }
                stepIndex = snapshot.step.coerceIn(0, maxOf(0, node.steps.size - 1))
                phase = if (snapshot.phase == 1) 1 else 0
                pendingWords = snapshot.clear.mapNotNull(wordLookup)
                batchStart = snapshot.groupStart
                subPhase = snapshot.sub
                // phase and pendingWords are set first because activeWords reads them; the clamp
                // allows activeWords.size itself.
                wordIndex = snapshot.index.coerceIn(0, maxOf(0, activeWords.size))
                // A clearing phase with no words left to clear falls back to the normal phase.
                if (phase == 1 && pendingWords.isEmpty()) phase = 0
                finished = false
            }
        } else {
            loadNode(0)
        }
    }

    /** 累加练习耗时（毫秒），忽略非正值。 */
    fun addElapsed(delta: Long) {
        if (delta > 0) elapsedMillis += delta
    }

    /**
     * In the clearing phase it walks pendingWords and then calls nextStep(). With batches of 7
     * over 10 words, indices 0–6 run as the step type, 0–6 again as spelling, then 7–9 twice
     * (limit min(14, 10) = 10); batchStart then reaches 14, which is at least 10, so finishRound()
     * runs.
     */
    fun advance() {
        val step = currentStep() ?: return

        if (phase == 1) {
            wordIndex++
            if (wordIndex >= pendingWords.size) nextStep()
            return
        }

        wordIndex++
        if (step.groupSize > 0) {
            val limit = minOf(batchStart + step.groupSize, stepWords.size)
            if (wordIndex >= limit) {
                if (subPhase == 0) {
                    subPhase = 1
                    wordIndex = batchStart
                } else {
                    subPhase = 0
                    batchStart += step.groupSize
                    wordIndex = batchStart
                    if (batchStart >= stepWords.size) finishRound()
                }
            }
        } else {
            if (wordIndex >= stepWords.size) finishRound()
        }
    }

    /**
     * Counts accumulate per lowercase key, and nothing in this class resets them.
     */
    fun recordHit(word: TwWord) {
        val key = word.lowercaseKey()
        hitCounts[key] = (hitCounts[key] ?: 0) + 1
    }

    /**
     * Returns null once nodeIndex or stepIndex is past the end, and advance() then does nothing.
     */
    fun currentStep(): TwStep? = nodes.getOrNull(nodeIndex)?.steps?.getOrNull(stepIndex)

    fun currentWord(): TwWord? = activeWords.getOrNull(wordIndex)

    fun progressIndex(): Int {
        // The result is clamped to 0..stepWords.size.
        val global = wordIndex
        return global.coerceIn(0, stepWords.size)
    }

    /**
     * Runs at the end of a clearing pass. Words missed during that pass start another clearing
     * pass while phase stays 1; otherwise the engine moves to the next step or node.
     */
    fun nextStep() {
        if (missedWords.isNotEmpty()) {
            pendingWords = missedWords.mapNotNull(wordLookup)
            missedWords.clear()
            wordIndex = 0; batchStart = 0; subPhase = 0
            return
        }
        phase = 0; pendingWords = emptyList()
        stepIndex++
        if (stepIndex >= (nodes.getOrNull(nodeIndex)?.steps?.size ?: 0)) {
            nodeIndex++; stepIndex = 0
            if (nodeIndex >= nodes.size) { finished = true; return }
            loadNode(nodeIndex)
        } else startStep()
    }

    /**
     * Runs at the end of a normal pass and switches to the clearing phase only when words were
     * missed. A pass with no misses goes straight to the next step, and after the last node
     * finished is set.
     */
    fun finishRound() {
        if (phase == 0 && missedWords.isNotEmpty()) {
            pendingWords = missedWords.mapNotNull(wordLookup)
            missedWords.clear()
            phase = 1; wordIndex = 0; batchStart = 0; subPhase = 0
            return
        }
        missedWords.clear(); pendingWords = emptyList(); phase = 0
        stepIndex++
        if (stepIndex >= (nodes.getOrNull(nodeIndex)?.steps?.size ?: 0)) {
            nodeIndex++; stepIndex = 0
            if (nodeIndex >= nodes.size) { finished = true; return }
            loadNode(nodeIndex)
        } else startStep()
    }

    /**
     * Unlike the snapshot restore, Current ignores any saved pool here and Learned reads
     * learnedWords. A node with no words is skipped recursively; if the last node is empty, the
     * session finishes.
     */
    fun loadNode(index: Int) {
        nodeIndex = index; stepIndex = 0
        val node = nodes.getOrNull(index) ?: run { finished = true; return }
        sourceWords = when (node.source) {
            TwSource.New -> task.newWords
            TwSource.Review -> task.reviewWords
            TwSource.Current -> task.freeWords.ifEmpty { allWords }
            TwSource.Learned -> learnedWords.mapNotNull(wordLookup)
        }
        if (sourceWords.isEmpty()) {
            if (nodeIndex + 1 < nodes.size) loadNode(nodeIndex + 1) else finished = true
        } else startStep()
    }

    fun startStep() {
        val step = currentStep() ?: run { finished = true; return }
        // Seeded with nanoTime, so each start of a shuffled step gives a new order.
        stepWords = if (step.shuffle) sourceWords.shuffled(Random(System.nanoTime())) else sourceWords
        wordTexts.clear()
        stepWords.forEach { wordTexts.add(it.word) }
        // Clears every cursor and the missed set, so misses never carry over between steps.
        wordIndex = 0; batchStart = 0; subPhase = 0; phase = 0; pendingWords = emptyList()
        missedWords.clear()
    }

    /**
     * A value of 0 means the step runs as a single pass with no batches.
     */
    fun currentBatchSize(): Int = currentStep()?.groupSize ?: 0

    /** 新词中已学的词数 */
    fun countPendingTargets(): Int {
        // Counts targetWords entries equal to some new word's lowercase key.
        return targetWords.count { target ->
            task.newWords.any { it.lowercaseKey() == target }
        }
    }

    /** 复习词中已学的词数 */
    fun countReviewTargets(): Int {
        return targetWords.count { target ->
            task.reviewWords.any { it.lowercaseKey() == target }
        }
    }

    /** 当前环节标题：「环节名 · 步骤名 x/y 组」 */
    fun currentLabel(): String {
        if (phase == 1) return "错词清空"
        val node = nodes.getOrNull(nodeIndex) ?: return ""
        val step = currentStep()
        val effectiveType = when {
            step == null -> null
            subPhase == 1 -> TwStepType.Spell
            else -> step.type
        }
        val nodeName = node.label
        val typeName = effectiveType?.label ?: return nodeName
        // For example, batchStart 7, group size 7 and 10 words give group 7/7+1 = 2 of (10+6)/7 =
        // 2, shown as " 2/2 组".
        val batch = if (currentBatchSize() > 0) {
            val curGroup = if (currentBatchSize() > 0) batchStart / currentBatchSize() + 1 else 0
            val totalGroups = if (currentBatchSize() > 0)
                (stepWords.size + currentBatchSize() - 1) / currentBatchSize() else 0
            " $curGroup/$totalGroups 组"
        } else ""
        return "$nodeName · $typeName$batch"
    }
}
