package banner

data class NewItem(
    val id: Int,              // Item ID
    val name: String,         // Name of the item
    val image: String,        // Image
    val type: String,         // Type of item
    val createdAt: Long       // Timestamp
) {
    // Hashes as a banner whose description, date and duration are empty and whose isShow flag is true.
    override fun hashCode(): Int {
        var result = id.hashCode() * 31 + name.hashCode()
        result = result * 961 + image.hashCode()
        // 961 is 31² and 29791 is 31³. They advance the multiplier past fields this class does not
        // have.
        result = (result * 31 + type.hashCode()) * 29791 + true.hashCode()
        return result * 31 + createdAt.hashCode()
    }

    override fun toString(): String {
        // Always prints the banner field layout with fixed values for description, date, duration
        // and isShow.
        return "BannerItem(id=$id, name=$name, description=, image=$image, type=$type, date=, duration=, isShow=true, createdAt=$createdAt)"
    }
}
