package emoji;

/** Creates emoji spans. */
public class SpanFactory {
}
