package banner

import android.view.View
import com.prilano.flix.features.home.domain.response.BannerData
import com.prilano.flix.features.home.presentation.ui.fragment.BannerClickListener
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragment

/**
 * Wires a hero banner slide's actions: the content opens the detail sheet, the icon the
 * category sheet and the footer plays the banner.
 */
class SliderListener(val kind: Int, val fragment: HomeFragment) {
    fun bindSlide(slide: BannerData, content: View, icon: View, footer: View) {
        // The last argument selects the action: 0 for the content, 1 for the icon and 2 for the
        // footer, in the order the class comment lists them.
        content.setOnClickListener(BannerClickListener(fragment, slide, 0))
        icon.setOnClickListener(BannerClickListener(fragment, slide, 1))
        footer.setOnClickListener(BannerClickListener(fragment, slide, 2))
    }
}
