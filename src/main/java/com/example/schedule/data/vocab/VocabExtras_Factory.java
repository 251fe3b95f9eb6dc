package com.example.schedule.data.vocab;

import dagger.internal.Factory;

public final class VocabExtras_Factory implements Factory<VocabExtras> {

            @Override
            public VocabExtras get() {
                                            throw null;}

            }
