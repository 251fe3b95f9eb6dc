/*
 * ScheduleApplication's members injector: injectMembers sets the application's two injected
 * fields, the worker factory and the public-link manager, from their providers.
 */
package com.example.schedule;

import androidx.hilt.work.HiltWorkerFactory;

import com.example.schedule.data.schedlink.ScheduleLinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills an already constructed ScheduleApplication with provider-supplied dependencies, so its
 * fields are set after its constructor runs instead of through constructor arguments.
 */
public final class ScheduleApplication_MembersInjector implements MembersInjector<ScheduleApplication> {
    /**
     * Holds the provider rather than its value, so get is only called once injectMembers runs.
     */
    private final Provider<HiltWorkerFactory> workerFactoryProvider;
    private final Provider<ScheduleLinkManager> schedLinkManagerProvider;

    public ScheduleApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider, Provider<ScheduleLinkManager> schedLinkManagerProvider) {
        this.workerFactoryProvider = workerFactoryProvider;
        this.schedLinkManagerProvider = schedLinkManagerProvider;
    }

    @Override
    public void injectMembers(ScheduleApplication instance) {
        // Each injectMembers call asks both providers again, so the fields take whatever instances
        // the providers return at that moment.
        instance.workerFactory = workerFactoryProvider.get();
        instance.schedLinkManager = schedLinkManagerProvider.get();
    }
}
