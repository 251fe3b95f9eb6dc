package com.example.schedule.ui.campus
