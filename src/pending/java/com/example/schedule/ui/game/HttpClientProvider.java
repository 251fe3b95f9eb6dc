/*
 * Builds a new OkHttpClient on every invoke, configured by variant: variant 0 passes 5 and 10
 * seconds to the builder's a and b calls, and any other variant passes 3 seconds to both.
 */
package com.example.schedule.ui.game;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements Function0 {
    public final int variant;

    /**
     * Only 0 is special-cased; every other value, negatives included, gets the 3-second setup.
     */
    public HttpClientProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No client is cached, so two invokes give two separate instances.
        switch (this.variant) {
            case 0:
                {
                    String baseUrl = GomoApi.BASE_URL;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.a(5L, unit);
                    builder.b(10L, unit);
                    return new OkHttpClient(builder);
                }
            default:
                {
                    String baseUrl = GomoApi.BASE_URL;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.a(3L, unit);
                    builder.b(3L, unit);
                    return new OkHttpClient(builder);
                }
        }
    }
}
