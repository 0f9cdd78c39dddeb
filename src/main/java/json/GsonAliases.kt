package json

// Gson's field-name annotation, under the names the models import it by.
typealias JsonName = com.google.gson.annotations.SerializedName
typealias JsonField = com.google.gson.annotations.SerializedName
typealias SerializedKey = com.google.gson.annotations.SerializedName
typealias JsonKey = com.google.gson.annotations.SerializedName
