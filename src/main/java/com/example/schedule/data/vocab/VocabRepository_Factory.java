package com.example.schedule.data.vocab;

import dagger.internal.Factory;

public final class VocabRepository_Factory implements Factory<VocabRepository> {

            @Override
            public VocabRepository get() {
                                            throw null;}

            }
