package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (Guava's directExecutor). */
public enum r_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
