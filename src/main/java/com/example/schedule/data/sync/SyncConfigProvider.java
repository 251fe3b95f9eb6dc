/*
 * Produces one of two values, chosen by kind, each time invoke is called. Kind 0 builds a fresh
 * OkHttpClient and any other kind assembles a fixed 16-character string. As a Function0 it can be
 * handed to any caller that wants a no-argument Kotlin function, and every call builds a new
 * result.
 */
package com.example.schedule.data.sync;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class SyncConfigProvider implements Function0 {
    /**
     * Picks the branch in invoke: only 0 selects the client, and every other value falls to the
     * default branch.
     */
    public final int kind;

    public SyncConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String baseUrl = CloudSyncManager.Companion.getBASE_URL();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The builder receives a 10 s connect and a 30 s read timeout before the client is
                    // constructed from that builder.
                    builder.connectTimeout(10L, unit);
                    builder.readTimeout(30L, unit);
                    return builder.build();
                }
            default:
                {
                    Lazy aesKey = QzJwClient.aesKey;
                    int[] codes = {97, 106, 123, 122, 33, 123, 122, 119, 120, 116, 45, 40, 39, 38, 54, 58};
                    int[] mask = {16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16};
                    int[] salt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    // Rebuilds the value from the XOR-masked character codes.
                    StringBuilder builder = new StringBuilder(16);
                    // Each character is the three arrays' entries at index i combined with XOR, so
                    // all three arrays must stay exactly 16 long to match the loop bound.
                    for (int i = 0; i < 16; i++) {
                        builder.append((char) (codes[i] ^ mask[i] ^ salt[i]));
                    }
                    return builder.toString();
                }
        }
    }
}
