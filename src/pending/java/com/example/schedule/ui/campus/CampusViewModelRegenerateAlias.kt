/*
 * Generates a word and avatar pair and stores both through settingsRepository.setSemester.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.regenerateAlias() {
        val (word, avatar) = generateAlias()
        settingsRepository.setSemester(word, avatar)
    }
