package feature;

/** A named, versioned API feature: com.google.android.gms.common.Feature. */
public class Feature extends com.google.android.gms.common.Feature {
    public Feature(String name, long version) {
        super(name, version);
    }
}
