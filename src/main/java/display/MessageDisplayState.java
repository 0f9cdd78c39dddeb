package display;

/** The in-app message on screen and the callbacks told about it. */
public final class MessageDisplayState {
    /**
     * Null until a message is set.
     */
    public Message message;
    /**
     * Typed Object, so callers must cast it to the callback type they expect.
     */
    public Object listener;

    /** A message and its details. */
    public static final class Message {
        public final Details details;

        public Message(Details details) {
            this.details = details;
        }
    }

    /** Details of a message's campaign. */
    public static final class Details {
        public final Object name;

        public Details(Object name) {
            this.name = name;
        }
    }
}
