/*
 * Holder for two Dagger modules tied to VocabViewModel, BindsModule and KeyModule. Neither
 * declares any binding or provider here.
 */
package com.example.schedule.ui.vocab;

public final class VocabViewModel_HiltModules {
    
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
