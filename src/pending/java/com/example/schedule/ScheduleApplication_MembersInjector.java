/*
 * Declares ScheduleApplication's members injector as a final class with an empty body.
 */
package com.example.schedule;

import dagger.MembersInjector;

public final class ScheduleApplication_MembersInjector implements MembersInjector<ScheduleApplication> {
}
