/*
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
    CubeJump("方块跳跃"),
    DotRing("点环"),
    ParticleOrbit("粒子轨道"),
    ThreeBody("三体"),
    BlackHole("黑洞"),
    Atom("原子"),
    Gooey("融球"),
    GradientRing("渐变环"),
    AvitoDefault("原子 · 紫"),
    AvitoCyrillic("原子 · 靛");

    companion object {
        /** Every animation in stored order. */
        val animations: List<LoaderAnim> = entries

        /** The animation at a stored index; an unknown index gives the last one. */
        fun fromIndex(index: Int): LoaderAnim = entries.getOrElse(index) { entries.last() }
    }
}
