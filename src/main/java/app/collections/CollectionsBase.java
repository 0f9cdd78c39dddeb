package app.collections;

/** Base of the static collection helpers. */
public abstract class CollectionsBase {
}
