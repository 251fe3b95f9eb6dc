/*
 * Maps each practice mode to its ordered nodes. Each node names a word source and lists steps that
 * the engine runs in sequence.
 */
package com.example.schedule.data.tw

/** 练习流程：不同模式对应的环节/步骤组合。 */
internal object TwFlows {
    fun buildFlow(mode: TwMode): List<TwNode> {
        return when (mode) {
            // Smart is the only mode with more than one step per node: new words get FollowWrite,
            // Listen and Dictation, review words get Identify, Listen and Dictation, and only
            // Listen and Dictation shuffle.
            TwMode.Smart -> listOf(
                TwNode("new", "新词", TwSource.New, listOf(TwStep(TwStepType.FollowWrite, 7), TwStep(TwStepType.Listen, shuffle = true), TwStep(TwStepType.Dictation, shuffle = true))),
                TwNode("review", "复习", TwSource.Review, listOf(TwStep(TwStepType.Identify), TwStep(TwStepType.Listen, shuffle = true), TwStep(TwStepType.Dictation, shuffle = true)))
            )
            // A single node over the Current source, which the engine fills from free words or
            // from every word.
            TwMode.Free -> listOf(
                TwNode("practice", "自由练习", TwSource.Current, listOf(TwStep(TwStepType.FollowWrite)))
            )
            TwMode.Identify -> listOf(
                TwNode("new", "新词", TwSource.New, listOf(TwStep(TwStepType.Identify))),
                TwNode("review", "复习", TwSource.Review, listOf(TwStep(TwStepType.Identify)))
            )
            TwMode.Dictation -> listOf(
                TwNode("new", "新词", TwSource.New, listOf(TwStep(TwStepType.Dictation, shuffle = true))),
                TwNode("review", "复习", TwSource.Review, listOf(TwStep(TwStepType.Dictation, shuffle = true)))
            )
            TwMode.Listen -> listOf(
                TwNode("new", "新词", TwSource.New, listOf(TwStep(TwStepType.Listen))),
                TwNode("review", "复习", TwSource.Review, listOf(TwStep(TwStepType.Listen)))
            )
            // Despite its name, this mode uses no other randomness beyond shuffled dictation of
            // the review words.
            TwMode.Shuffle -> listOf(
                TwNode("practice", "随机复习", TwSource.Review, listOf(TwStep(TwStepType.Dictation, shuffle = true)))
            )
        }
    }
}
