/*
 * Dagger factory whose get builds a new EasyConnectTunnel on every call; no instance is kept
 * between calls.
 */
package com.example.schedule.vpn;

import dagger.internal.Factory;

public final class EasyConnectTunnel_Factory implements Factory<EasyConnectTunnel> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public EasyConnectTunnel get() {
        return new EasyConnectTunnel();
    }
}
