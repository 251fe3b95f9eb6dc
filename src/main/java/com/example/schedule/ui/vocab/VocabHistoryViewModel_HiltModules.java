/*
 * Groups two Dagger modules used by Hilt for VocabHistoryViewModel, BindsModule and KeyModule.
 * Neither declares any binding or provider method here.
 */
package com.example.schedule.ui.vocab;

public final class VocabHistoryViewModel_HiltModules {
    
    @dagger.Module()
    public static abstract class BindsModule {
        
        public BindsModule() {
            super();
        }
    }
    
    @dagger.Module()
    public static final class KeyModule {
        
        public KeyModule() {
            super();
        }
    }
}
