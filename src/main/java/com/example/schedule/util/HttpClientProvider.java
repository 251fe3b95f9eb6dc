/*
 * Supplies a newly built OkHttpClient on every invoke call, with the variant fixed at construction
 * choosing one of two builder setups. Variant 0 passes 8 and 15 seconds to the builder, and any
 * other value falls through to 10 and 30 seconds.
 */
package com.example.schedule.util;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements Function0 {
    public final int variant;

    public HttpClientProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // reading the field makes sure CrashReporter is initialized first
                String tag = CrashReporter.TAG;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(8L, TimeUnit.SECONDS);
                builder.readTimeout(15L, TimeUnit.SECONDS);
                return new OkHttpClient(builder);
            default:
                // Like the CrashReporter read above, this static access happens before any builder
                // is created.
                ImageCompressor compressor = ImageCompressor.INSTANCE;
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.connectTimeout(10L, TimeUnit.SECONDS);
                builder2.readTimeout(30L, TimeUnit.SECONDS);
                return new OkHttpClient(builder2);
        }
    }
}
