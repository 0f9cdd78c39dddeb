package tasks;

/** Holds a task once it is known. */
public final class TaskReference {
    /**
     * Null until the task is known; check before use.
     */
    public Object task;
}
