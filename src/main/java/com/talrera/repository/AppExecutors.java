/*
 * Holds one shared single-thread executor, so disk tasks submitted through diskIO() run one at a
 * time in submission order.
 */
package com.talrera.repository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background executor for database work.
 */
public class AppExecutors {

    private static final Executor diskIO = Executors.newSingleThreadExecutor();

    public static Executor diskIO() {
        return diskIO;
    }
}
