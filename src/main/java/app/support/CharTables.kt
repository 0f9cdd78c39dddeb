/*
 * Holds the lowercase hexadecimal digits in value order, so index 10 is 'a'.
 */
package app.support

/** Character tables. */
object CharTables {
    @JvmField
    val hexChars = "0123456789abcdef".toCharArray()
}
