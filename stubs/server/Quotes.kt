/*
 * Stands in for the daily-quote source v1.hitokoto.cn (C6, data/funny/FunnyQuoteRepository.kt
 * with the missing FunnySource, whose author may add its other hosts here). It holds a set of
 * quotes and answers each request with the next one that fits the categories (c) and lengths
 * (min_length, max_length) asked for, as JSON {id, hitokoto, type, from, from_who, length} or, with
 * encode=text, as the plain sentence.
 */
package stubs

import java.util.concurrent.atomic.AtomicInteger

class Quotes : Part("v1.hitokoto.cn") {
    /** One held quote: its text, category letter, source and author. */
    class Quote(val text: String, val type: String, val from: String, val fromWho: String?)

    val quotes = mutableListOf(
        Quote("学而不思则罔，思而不学则殆。", "k", "论语", "孔子"),
        Quote("千里之行，始于足下。", "k", "道德经", "老子"),
        Quote("业精于勤，荒于嬉；行成于思，毁于随。", "d", "进学解", "韩愈"),
        Quote("路漫漫其修远兮，吾将上下而求索。", "i", "离骚", "屈原"),
        Quote("纸上得来终觉浅，绝知此事要躬行。", "i", "冬夜读书示子聿", "陆游"),
        Quote("少壮不努力，老大徒伤悲。", "i", "长歌行", null),
    )
    private val next = AtomicInteger()

    init {
        get("/", ::quote)
    }

    private fun quote(call: Call): Reply {
        val types = call.param("c")?.split(',')
        val min = call.param("min_length")?.toIntOrNull() ?: 0
        val max = call.param("max_length")?.toIntOrNull() ?: Int.MAX_VALUE
        val fit = quotes.withIndex().filter { (_, q) -> (types == null || q.type in types) && q.text.length in min..max }
        if (fit.isEmpty()) return Reply.json(mapOf("status" to 404, "message" to "很抱歉，没有找到符合条件的句子"), 404)
        val (id, q) = fit[next.getAndIncrement() % fit.size]
        if (call.param("encode") == "text") return Reply.text(q.text)
        return Reply.json(
            mapOf(
                "id" to id + 1, "hitokoto" to q.text, "type" to q.type, "from" to q.from,
                "from_who" to q.fromWho, "length" to q.text.length,
            ),
        )
    }
}
