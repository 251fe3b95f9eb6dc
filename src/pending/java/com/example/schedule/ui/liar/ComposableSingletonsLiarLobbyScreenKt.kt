/*
 * Wraps each LiarLobbyScreen body singleton once in a ComposableLambdaImpl with a fixed int key
 * and false. There are no getters here, so all four are read through their fields.
 */
package com.example.schedule.ui.liar

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableSingletonsLiarLobbyScreenKt {
  @JvmField
  val lambda1 =
      ComposableLambdaImpl(1610709597, ComposableSingletonsLiarLobbyScreenKt1.INSTANCE, false)

  @JvmField
  val lambda2 =
      ComposableLambdaImpl(201449108, ComposableSingletonsLiarLobbyScreenKt2.INSTANCE, false)

  @JvmField
  val lambda3 =
      ComposableLambdaImpl(830101996, ComposableSingletonsLiarLobbyScreenKt3.INSTANCE, false)

  /**
   * lambda4 wraps the Column-based empty-state item body.
   */
  @JvmField
  val lambda4 =
      ComposableLambdaImpl(-47185098, ComposableSingletonsLiarLobbyScreenKt4.INSTANCE, false)
}
