/*
 * Holds metadata entries as an array, built from a list or from varargs, and wraps them in a
 * Metadata; the varargs constructor keeps the caller's array rather than a copy.
 */
package metadata;

import androidx.media3.common.Metadata;

import java.util.List;

/** The entries a metadata decoder produced from one buffer. */
public final class MetadataList {
    public final Metadata.Entry[] entries;

    public MetadataList(List<? extends Metadata.Entry> entries) {
        this.entries = entries.toArray(new Metadata.Entry[0]);
    }

    public MetadataList(Metadata.Entry... entries) {
        this.entries = entries;
    }

    public Metadata toMetadata() {
        return new Metadata(entries);
    }
}
