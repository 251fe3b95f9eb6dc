/*
 * The word-study pages that the word hub opens. The four word lists share the twWords route and
 * differ in the tab they open on (an index into the list screen's filters).
 */
package com.example.schedule.navigation

object TwRoutes {
    const val CLASSIC = "vocabClassic"
    const val ARTICLE = "twArticles"
    const val STATS = "twStats"
    const val SETTINGS = "twSettings"
    const val WORD_LIST = "twWords?tab=0"
    const val WRONG_WORDS = "twWords?tab=1"
    const val FAVORITES = "twWords?tab=2"
    const val MASTERED = "twWords?tab=3"
}
