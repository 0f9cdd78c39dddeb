/*
 * Holds one notification's text, optional image link and time, ids and view type as mutable
 * fields.
 */
package com.prilano.flix.data.domain

import java.util.Date

data class NotificationModel(
    var body: String = "",
    var createdAt: Date? = null,
    var image_url: String? = null,
    var notify_id: String = "",
    var title: String = "",
    var user_id: String = "",
    var viewType: String = ""
)
