/*
 * Declares an empty Hilt module in the singleton component, which contributes no bindings.
 */
package com.example.schedule.data.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class VpnModule
