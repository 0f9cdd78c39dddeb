/*
 * Reacts to Firestore snapshot events for several screens, with kind choosing both the type the
 * owner is cast to and how value is read. Kinds 0 and 1, and any kind outside 0 to 3, drive a
 * count badge on CategoryFragment, HomeFragment or TvChannelFragment: an empty QuerySnapshot shows
 * the icon, otherwise the text shows the document count. Kind 2 reads a user DocumentSnapshot to
 * toggle ProfileFragment's device row, and kind 3 rebuilds NotificationActivity's notification
 * list. A kind paired with the wrong owner or value type fails at the cast.
 */
package com.prilano.flix.features.category.presentation.ui.fragment

import com.google.firebase.firestore.QuerySnapshot

import android.util.Log
import android.view.View

import com.prilano.flix.data.domain.NotificationModel
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragment
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvChannelFragment
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.DocumentSnapshot

/**
 * T is unchecked; the casts below assume QuerySnapshot for every kind except 2, which expects
 * DocumentSnapshot.
 */
class FragmentSnapshotListener<T>(private val kind: Int, private val owner: Any) : EventListener<T> {
    override fun onEvent(value: T?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> { // CategoryFragment
                val fragment = owner as CategoryFragment
                val snapshot: QuerySnapshot? = value as QuerySnapshot?
                if (error != null) {
                    // On error the badge is left as it was, and only the message is printed.
                    System.err.println("Listen failed: $error")
                } else {
                    fragment.binding?.let { binding ->
                        val imageView = binding.loadingIcon
                        val loadingText = binding.loadingText
                        // A null snapshot without an error hides the icon and shows the text
                        // unchanged; a snapshot of 3 documents shows "3".
                        if (snapshot != null && snapshot.isEmpty()) {
                            loadingText.visibility = View.GONE
                            imageView.visibility = View.VISIBLE
                        } else {
                            imageView.visibility = View.GONE
                            loadingText.visibility = View.VISIBLE
                            snapshot?.let {
                                loadingText.text = "${it.size()}"
                            }
                        }
                    }
                }
            }
            // HomeFragment uses countIcon and countText in place of loadingIcon and loadingText;
            // otherwise this matches kind 0.
            1 -> { // HomeFragment
                val fragment = owner as HomeFragment
                val snapshot: QuerySnapshot? = value as QuerySnapshot?
                if (error != null) {
                    System.err.println("Listen failed: $error")
                } else {
                    fragment.binding?.let { binding ->
                        val imageView = binding.countIcon
                        val loadingText = binding.countText
                        if (snapshot != null && snapshot.isEmpty()) {
                            loadingText.visibility = View.GONE
                            imageView.visibility = View.VISIBLE
                        } else {
                            imageView.visibility = View.GONE
                            loadingText.visibility = View.VISIBLE
                            snapshot?.let {
                                loadingText.text = "${it.size()}"
                            }
                        }
                    }
                }
            }
            2 -> { // ProfileFragment
                val fragment = owner as com.prilano.flix.features.profile.presentation.ui.ProfileFragment
                val userDocument: DocumentSnapshot? = value as DocumentSnapshot?
                if (error != null) {
                    Log.e("FIRESTORE_ERROR", "Listen failed.", error)
                    // Returning here keeps a failed listen from touching the device row.
                    return
                }
                if (userDocument != null && userDocument.exists()) {
                    val sourceData = userDocument.data
                    if (sourceData != null && fragment.binding != null) {
                        // The field is compared through a string template, so a stored number 0
                        // and a string "0" both match, while a missing field becomes "null" and
                        // hides the row.
                        if ("${sourceData["status"]}" == "0") {
                            val deviceName: String =
                                com.bumptech.glide.DeviceInfo.splitDeviceName("${sourceData["device_name"]}")[2] as String
                            fragment.binding!!.deviceLayout.visibility = View.VISIBLE
                            fragment.binding!!.deviceName.text = deviceName
                        } else {
                            fragment.binding!!.deviceLayout.visibility = View.GONE
                            fragment.binding!!.deviceName.text = ""
                        }
                    }
                }
            }
            3 -> { // NotificationActivity
                val activity = owner as NotificationActivity
                val snapshot: QuerySnapshot? = value as QuerySnapshot?
                if (error != null) {
                    System.err.println("Listen failed: $error")
                    Log.d("NotificationListFragment", error.message ?: "Unknown error")
                    return
                }
                // Documents that toObject turns into null are dropped, and a null snapshot yields
                // an empty list, which later shows the empty view.
                val notifications = snapshot?.documents?.mapNotNull { document ->
                    Log.d(
                        "NotificationListFragment",
                        document.getString("user_id") ?: ""
                    )
                    document.toObject(NotificationModel::class.java)
                } ?: emptyList()

                // The adapter's list is cleared and refilled rather than appended to, so each
                // event mirrors the full query result, removals included.
                activity.adapter.items.apply {
                    clear()
                    addAll(notifications)
                }
                activity.adapter.notifyDataSetChanged()

                activity.binding?.let { binding ->
                    binding.loadingView.visibility = View.GONE
                    // The loading view is hidden after the first event either way; the empty view
                    // and the list are mutually exclusive by item count.
                    if (activity.adapter.items.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.listView.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.listView.visibility = View.VISIBLE
                    }
                }
            }
            else -> { // TvChannelFragment
                // Same badge logic as kinds 0 and 1, applied to TvChannelFragment's count views.
                val fragment = owner as TvChannelFragment
                val snapshot: QuerySnapshot? = value as QuerySnapshot?
                if (error != null) {
                    System.err.println("Listen failed: $error")
                } else {
                    fragment.binding?.let { binding ->
                        val imageView = binding.countIcon
                        val loadingText = binding.countText
                        if (snapshot != null && snapshot.isEmpty()) {
                            loadingText.visibility = View.GONE
                            imageView.visibility = View.VISIBLE
                        } else {
                            imageView.visibility = View.GONE
                            loadingText.visibility = View.VISIBLE
                            snapshot?.let {
                                loadingText.text = "${it.size()}"
                            }
                        }
                    }
                }
            }
        }
    }
}
