package androidx.core.view;

/** Window insets: WindowInsetsCompat. */
public final class u0_2 {
    public final WindowInsetsCompat insets;

    public u0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
