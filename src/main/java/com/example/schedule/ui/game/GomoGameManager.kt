package com.example.schedule.ui.game
