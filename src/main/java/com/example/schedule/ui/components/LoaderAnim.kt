/*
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
    CubeJump("方块跳跃"),
    DotRing("点环"),
    ParticleOrbit("粒子轨道"),
    ThreeBody("三体"),
    BlackHole("黑洞"),
    Atom("原子"),
    Gooey("果冻"),
    GradientRing("渐变环"),
    AvitoDefault("紫色原子"),
    AvitoCyrillic("靛蓝原子");

    companion object {
        /** The animation stored under [id]; an id outside the list gives [Globe]. */
        fun fromId(id: Int): LoaderAnim = entries.getOrElse(id) { Globe }
    }
}
