package collection

/** androidx.collection's ArraySet. */
typealias CompactSet<E> = androidx.collection.ArraySet<E>

/** androidx.collection's SimpleArrayMap. */
typealias KeyedMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
