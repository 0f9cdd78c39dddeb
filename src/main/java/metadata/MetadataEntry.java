package metadata;

/** One entry of decoded stream metadata: Media3's Metadata.Entry. */
public interface MetadataEntry extends androidx.media3.common.Metadata.Entry {
}
