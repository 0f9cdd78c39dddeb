package com.prilano.flix.features.profile.presentation.ui.activity

import android.widget.TextView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot

/** Kind 0: puts the text field of the gamma/fix document (what the version fixes) into the popup. */
class TextResultListener(val kind: Int, val textView: TextView) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(document: DocumentSnapshot) {
        // getString gives null for a missing field or document, which leaves the popup text empty.
        textView.text = document.getString("text")
    }
}
