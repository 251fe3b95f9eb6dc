package com.example.schedule.ui.calendar
