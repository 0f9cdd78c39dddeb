package com.google.common.util.concurrent;

/** The state of a cancelled E_2 future. */
public final class a_2 {
    public final boolean wasInterrupted;

    public a_2(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
