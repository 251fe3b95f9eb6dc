package com.example.schedule.ui.liar

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Wraps each LiarGameScreen body singleton in a ComposableLambdaImpl once, at object
 * initialization. Each wrapper gets its own fixed int key and false as the last argument, so every
 * read returns the same wrapper object.
 */
object ComposableSingletonsLiarGameScreenKt {
  @JvmField
  val lambda1 =
      ComposableLambdaImpl(-1591793923, ComposableSingletonsLiarGameScreenKt1.INSTANCE, false)

  @JvmField
  val lambda2 =
      ComposableLambdaImpl(2089142245, ComposableSingletonsLiarGameScreenKt2.INSTANCE, false)

  /**
   * lambda3 has no static getter below, so it is reachable only through this field.
   */
  @JvmField
  val lambda3 =
      ComposableLambdaImpl(-246123210, ComposableSingletonsLiarGameScreenKt3.INSTANCE, false)

  @JvmField
  val lambda4 =
      ComposableLambdaImpl(-1033314883, ComposableSingletonsLiarGameScreenKt4.INSTANCE, false)

  /** "返回" */
  @JvmStatic
  fun getLambda1(): ComposableLambdaImpl = lambda1

  /** "质疑！" */
  @JvmStatic
  fun getLambda2(): ComposableLambdaImpl = lambda2

  /** "轮盘转动…" */
  @JvmStatic
  fun getLambda4(): ComposableLambdaImpl = lambda4
}
