package markers;

/** Marks a Java collection that Kotlin sees as mutable (kotlin.jvm.internal.markers.KMutableCollection). */
public interface CollectionMarker extends kotlin.jvm.internal.markers.KMutableCollection {
}
