package enums

/** Read-only list of an enum's constants (kotlin.enums.EnumEntries is sealed to the stdlib). */
interface EnumEntries<E : Enum<E>> : List<E>
