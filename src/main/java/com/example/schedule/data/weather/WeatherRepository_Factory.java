/*
 * Dagger Factory whose get builds a new WeatherRepository with its no-argument constructor on
 * every call, so callers never share an instance.
 */
package com.example.schedule.data.weather;

import dagger.internal.Factory;

public final class WeatherRepository_Factory implements Factory<WeatherRepository> {
    @Override
    public WeatherRepository get() {
                                                        return new WeatherRepository();    }

    public static final class InstanceHolder {}
}
