package display;

/** Times how long a message is shown; state is what it shows. */
public final class ImpressionTimerHost {
    /**
     * Final, so each host keeps one state object for its whole life.
     */
    public final MessageDisplayState state = new MessageDisplayState();
}
