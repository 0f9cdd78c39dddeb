package sequences;

/** A Kotlin sequence implemented in Java. */
public interface ValueSequence extends kotlin.sequences.Sequence {
}
