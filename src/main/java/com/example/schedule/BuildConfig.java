package com.example.schedule;

public final class BuildConfig {
}
