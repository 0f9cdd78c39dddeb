package annotations

typealias JsonKey = com.google.gson.annotations.SerializedName
