package clicks

import android.view.View
import com.prilano.flix.features.home.presentation.ui.fragment.ItemDetailSheetFragment
import com.prilano.flix.features.search.presentation.ui.SearchActivity

/**
 * Click listeners chosen by kind. 4: the banner detail sheet's header closes the sheet.
 * 8: the search screen's back button goes back through the back dispatcher.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Any kind other than 4 is treated as the search screen, so target must then be a
            // SearchActivity or the cast throws.
            4 -> (target as ItemDetailSheetFragment).dismiss()
            else -> (target as SearchActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
