package com.example.schedule.navigation
