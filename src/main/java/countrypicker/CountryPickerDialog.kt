/*
 * Shows a fully expanded bottom sheet of countries read from a JSON asset, with a search field
 * that narrows the list. onCreateView inflates the layout, checks each required child and builds
 * the binding. onViewCreated then sets up the list, attaches a kind-0 SearchTextWatcher, loads the
 * asset into allCountries and copies it into filteredCountries, which the adapter displays. The
 * watcher refills filteredCountries in place and notifies the adapter, so both lists must stay the
 * same instances.
 */
package countrypicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.CountryPickerBinding
import com.prilano.flix.features.auth.domain.Country
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import countrylist.CountryAdapter
import app.net.DialogClickTarget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import typetokens.CountryListTypeToken

// Bottom sheet listing the countries from assets, filtered by its search field.
class CountryPickerDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated rely on
     * onCreateView having returned normally.
     */
    var binding: CountryPickerBinding? = null
    /**
     * Assigned at the end of onViewCreated and read by the search watcher on every edit.
     */
    lateinit var adapter: CountryAdapter
    /**
     * Loaded once from the asset; searching only reads it.
     */
    val allCountries = ArrayList<Country>()
    /**
     * The search watcher clears and refills this same instance, so it must never be reassigned.
     */
    val filteredCountries = ArrayList<Country>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet with a specific style resource.
        return BottomSheetDialog(requireContext(), 2132017885)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        if (dialog != null) {
            // If the dialog or this container view is absent, the sheet keeps its default state
            // and height.
            val bottomSheet = dialog.findViewById<View>(2131362021)
            if (bottomSheet != null) {
                // Open fully and let the sheet wrap its content.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558498, group, false)
        // Tracks the view being checked, so a failure names the first missing child.
        var id = 2131362067
        // Checks run in a fixed order, and id is updated before each lookup. For example, if the
        // list is found but the search field is not, id stays at the field's id and the exception
        // names that resource.
        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362067) != null) {
            id = 2131362482
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362482)
            if (recyclerView != null) {
                id = 2131362521
                val editText = ViewBindings.findChildViewById<EditText>(view, 2131362521)
                if (editText != null) {
                    id = 2131362624
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362624) != null) {
                        id = 2131362631
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362631) != null) {
                            // Assumes the inflated root is a FrameLayout.
                            val layout = view as FrameLayout
                            // Only the list and search field are kept. The two text views are
                            // checked for presence only.
                            binding = CountryPickerBinding(layout, recyclerView, editText)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding!!.countryList
        requireContext()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.countryList.setHasFixedSize(true)
        // Kind 0 routes each text change to the country filter below.
        binding!!.searchInput.addTextChangedListener(SearchTextWatcher(0, this))
        val context = requireContext()
        val countries: List<Country> =
            try {
                val inputStream = context.getAssets().open("countries.json")
                // The buffer is sized from available() and filled with a single read.
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, Charsets.UTF_8)
                val gson = Gson()
                // A null parse result fails the !! and is caught like any other error.
                gson.fromJson<List<Country>>(json, CountryListTypeToken().type)!!
            } catch (e: Exception) {
                // Any read or parse failure leaves the sheet open with no rows instead of
                // crashing.
                emptyList()
            }
        allCountries.addAll(countries)
        // Before any search, every country is shown.
        filteredCountries.addAll(allCountries)
        adapter = CountryAdapter(filteredCountries, DialogClickTarget(23, this))
        binding!!.countryList.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the fragment's views are destroyed.
        binding = null
    }

    // The context the row-click toast (ItemClickListener kind 2) is shown in.
    fun getToastContext() = requireContext()
}
