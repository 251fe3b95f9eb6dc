/*
 * Where the daily quote comes from: one category of the public hitokoto sentence service each, the
 * built-in library (LOCAL), or a day-seeded pick among the remote categories (RANDOM). Stored as
 * the ordinal under funny_quote_source; index 9 (网易云) is the default.
 */
package com.example.schedule.data.funny

enum class FunnySource(val label: String, val symbol: String, val url: String) {
    ANIME("动画", "🎬", "https://v1.hitokoto.cn/?c=a&encode=json"),
    COMIC("漫画", "📖", "https://v1.hitokoto.cn/?c=b&encode=json"),
    GAME("游戏", "🎮", "https://v1.hitokoto.cn/?c=c&encode=json"),
    LITERATURE("文学", "📚", "https://v1.hitokoto.cn/?c=d&encode=json"),
    ORIGINAL("原创", "✍️", "https://v1.hitokoto.cn/?c=e&encode=json"),
    INTERNET("网络", "🌐", "https://v1.hitokoto.cn/?c=f&encode=json"),
    OTHER("其他", "✨", "https://v1.hitokoto.cn/?c=g&encode=json"),
    FILM("影视", "🎞️", "https://v1.hitokoto.cn/?c=h&encode=json"),
    POETRY("诗词", "🏮", "https://v1.hitokoto.cn/?c=i&encode=json"),
    NETEASE("网易云", "🎵", "https://v1.hitokoto.cn/?c=j&encode=json"),
    PHILOSOPHY("哲学", "🤔", "https://v1.hitokoto.cn/?c=k&encode=json"),
    JOKE("抖机灵", "😜", "https://v1.hitokoto.cn/?c=l&encode=json"),
    RANDOM("随机", "🎲", ""),
    LOCAL("内置", "📦", "");

    companion object {
        /** The remote categories RANDOM picks from. */
        val randomSources: List<FunnySource> = entries.filter { it.url.isNotBlank() }

        /** The source at a stored index; an unknown index gives LOCAL. */
        fun fromIndex(index: Int): FunnySource = entries.getOrElse(index) { LOCAL }
    }
}
