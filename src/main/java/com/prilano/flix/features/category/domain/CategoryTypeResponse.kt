/*
 * Parses the category type list response: the data array maps to categories, next to a message and
 * a boolean status flag.
 */
package com.prilano.flix.features.category.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class CategoryTypeResponse(
    @SerializedName("data") val categories: List<CategoryType> = listOf(),
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)
