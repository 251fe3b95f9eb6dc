/*
 * Supplies a fresh OkHttpClient through Kotlin's Function0 contract each time it is invoked. A new
 * builder gets both timeout values in SECONDS and is passed to the OkHttpClient constructor, so
 * nothing is cached between calls.
 */
package com.example.schedule.ui.arcade;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * 创建街机接口使用的 OkHttp 客户端（5 秒 / 10 秒超时）。
 */
public final class ArcadeHttpClientProvider implements Function0 {
    @Override
    public final OkHttpClient invoke() {
        String tag = ArcadeApi.TAG;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.a(5L, unit);
        builder.b(10L, unit);
        return new OkHttpClient(builder);
    }
}
