package mediautil;

/** Takes each result produced. */
public interface ResultConsumer {
    /**
     * Called once for each result; its type depends on the producer.
     */
    void accept(Object result);
}
