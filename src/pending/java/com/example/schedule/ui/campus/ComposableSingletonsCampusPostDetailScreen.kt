/*
 * Exposes four composable lambdas under internal names for reuse in the package; each slot holds
 * the same instance as its source, because assignment copies the reference.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.Composable

@Suppress("unused")
internal val postDetailFirstSlot: @Composable () -> Unit = campusPostDetailLambda1

@Suppress("unused")
internal val postDetailSecondSlot: @Composable () -> Unit = campusPostDetailLambda2

@Suppress("unused")
internal val postDetailThirdSlot: @Composable () -> Unit = campusPostDetailLambda3

@Suppress("unused")
internal val postDetailFourthSlot: @Composable () -> Unit = campusPostDetailLambda4
