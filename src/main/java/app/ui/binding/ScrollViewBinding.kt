/*
 * Inflates the fragment_deak layout as this fragment's view, checks that seven required children
 * exist, and returns the root as a NestedScrollView. A missing child stops view creation with an
 * exception that names its resource, so the layout and these checks must change together.
 */
package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.prilano.flix.R

class ScrollViewBinding : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_deak, container, false)
        // Each required child is checked in turn; the first missing one is reported below.
        var id = R.id.copyBtn
        if (ViewBindings.findChildViewById<AppCompatButton>(view, R.id.copyBtn) != null) {
            id = R.id.qrImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.qrImage) != null) {
                id = R.id.retry_layout
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.retry_layout) != null) {
                    id = R.id.api_layout
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.api_layout) != null) {
                        id = R.id.apiKeyText
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.apiKeyText) != null) {
                            id = R.id.editTextTextPassword
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.editTextTextPassword) != null) {
                                id = R.id.time_txt
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.time_txt) != null) {
                                    // The layout's root must be a NestedScrollView, or this cast
                                    // fails with a ClassCastException.
                                    return view as NestedScrollView
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the first lookup that failed; for example, a missing qrImage
        // leaves R.id.qrImage here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
