/*
 * Stands in for the word-list and audio sources (C6): the word-list JSON and audio-pack zip of each
 * VocabBook (data/vocab/VocabRepository.kt; their hosts come with the missing VocabBook) and the
 * dictionary voice https://dict.youdao.com/dictvoice?audio=&type=.
 *
 * Filled by the word-study part (issue 13): add the VocabBook hosts to the constructor and routes
 * in init, answering with lists, packs and audio built from the words this part holds.
 */
package stubs

class WordLists : Part("dict.youdao.com") {
    init {
        get("/dictvoice", ::unfilled)
    }
}
