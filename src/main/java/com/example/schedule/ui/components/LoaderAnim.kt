/*
<<<<<<< HEAD
 * The loading animations the launch screen and home cards can show. ShowLoader maps each one to
 * its composable; settings store the ordinal.
 */
package com.example.schedule.ui.components

/** 加载动画样式。 */
enum class LoaderAnim(val label: String) {
    Globe("滚球"),
    Spring("弹簧"),
    Spin("旋转"),
    Worm("虫洞"),
    Speeder("飞驰"),
=======
 * The loading animations that ShowLoader can draw. The loaderAnim and homeLoaderAnim settings
 * store an index into this list, so the order is the on-disk format: Atom is index 10, the value
 * the loader migration sets.
 */
package com.example.schedule.ui.components

enum class LoaderAnim(val label: String) {
    Globe("地球"),
    Spring("弹簧"),
    Spin("旋转"),
    Worm("蠕虫"),
    Speeder("疾速"),
>>>>>>> main
    CubeJump("方块跳跃"),
    DotRing("点环"),
    ParticleOrbit("粒子轨道"),
    ThreeBody("三体"),
    BlackHole("黑洞"),
    Atom("原子"),
<<<<<<< HEAD
    Gooey("果冻"),
    GradientRing("渐变环"),
    AvitoDefault("紫色原子"),
    AvitoCyrillic("靛蓝原子");

    companion object {
        /** The animation stored under [id]; an id outside the list gives [Globe]. */
        fun fromId(id: Int): LoaderAnim = entries.getOrElse(id) { Globe }
=======
    Gooey("融球"),
    GradientRing("渐变环"),
    AvitoDefault("原子 · 紫"),
    AvitoCyrillic("原子 · 靛");

    companion object {
        /** Every animation in stored order. */
        val animations: List<LoaderAnim> = entries

        /** The animation at a stored index; an unknown index gives the last one. */
        fun fromIndex(index: Int): LoaderAnim = entries.getOrElse(index) { entries.last() }
>>>>>>> main
    }
}
