package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

/** An executor whose tasks give futures. */
public interface z_2 extends Executor {
}
