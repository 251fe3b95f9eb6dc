/*
 * Gives the home screen one injected handle on the countdown table.
 */
package com.example.schedule.data.repo

import com.example.schedule.data.db.CountdownDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountdownRepository @Inject constructor(
    val countdownDao: CountdownDao,
)
