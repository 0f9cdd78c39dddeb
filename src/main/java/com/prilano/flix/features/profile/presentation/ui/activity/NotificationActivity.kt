/*
 * Lists one user's notification documents from Firestore and marks them seen. onCreate attaches
 * NotificationAdapter to the RecyclerView and reads the same per-user query twice. A live snapshot
 * listener handles display, and a one-shot get() writes viewType "seen" on each document. The
 * listener's registration is kept so onDestroy can detach it.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.AuthPrefs
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.prilano.flix.data.domain.NotificationModel
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.category.presentation.ui.fragment.FragmentSnapshotListener
import databinding.ActivityNotificationBinding

/**
 * The user's Firestore notifications (user_id = the stored number), kept current by
 * FragmentSnapshotListener kind 3; opening the list marks the unseen ones seen, which clears the
 * badge. Back returns to the tab named by ACTIVITY_BACK.
 */
class NotificationActivity : Hilt_NotificationActivity() {

    var binding: ActivityNotificationBinding? = null
    lateinit var authPrefs: AuthPrefs
    var activityBack: String? = null
    val adapter = NotificationAdapter()
    private val firestore = FirebaseFirestore.getInstance()
    private var registration: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        activityBack = intent.getStringExtra("ACTIVITY_BACK")
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 9))
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.listView.layoutManager = LinearLayoutManager(this)
        binding!!.listView.adapter = adapter

        // authPrefs is lateinit and must be injected by this point, which happens during
        // super.onCreate; otherwise this line throws.
        val query = firestore.collection("notifications").whereEqualTo("user_id", authPrefs.getUserId())
        // The listener fires once with the current results and again after every change. Removing
        // its registration in onDestroy stops callbacks into a destroyed activity.
        registration = query.addSnapshotListener(FragmentSnapshotListener(3, this))
        // This one-shot read is separate from the listener. Each document not yet "seen" gets a
        // single-field update, and those writes reach the snapshot listener as changes.
        query.get().addOnSuccessListener { snapshot ->
            snapshot.documents.filter { it.getString("viewType") != "seen" }
                .forEach { firestore.collection("notifications").document(it.id).update("viewType", "seen") }
        }
    }

    override fun onDestroy() {
        registration?.remove()
        binding = null
        super.onDestroy()
    }

    /** One row per notification: its title and body. */
    class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.Holder>() {
        /**
         * Filled from outside. The adapter never changes this list itself, so whoever changes it
         * must also notify the adapter.
         */
        val items = mutableListOf<NotificationModel>()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Each row is a plain TextView built in code with 24 px padding on every side, not
         * inflated from a layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = "${items[position].title}\n${items[position].body}"
        }

        override fun getItemCount(): Int = items.size
    }
}
