/*
 * Shows the videos of one type, named by the slug and name extras of the launching intent, as
 * sectioned rows with a search grid. onCreate builds the binding, wires both adapters and starts a
 * coroutine on the activity's lifecycle. It then asks FilteredCategoryViewModel for the type's
 * categories in the stored sort order. applySortOrder is the one place that changes that order: it
 * saves the choice, reloads and syncs two radio buttons. The binding exists from onCreate until
 * onDestroy, and the binding getter throws outside that span.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import app.home.adapter.MultiTypeAdapter
import app.home.adapter.SectionAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.RadioButton
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.prilano.flix.R
import com.prilano.flix.databinding.ActivityCategoryVideoBinding
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import com.prilano.flix.features.search.viewmodel.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.support.AuthPrefs
import refresh.SwipeRefreshListener
import countrypicker.SearchTextWatcher

@AndroidEntryPoint
class TypeVideoActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Nullable backing field so onDestroy can drop the views; other code reads it through binding.
     */
    private var _binding: ActivityCategoryVideoBinding? = null
    val binding get() = _binding!!
    @Inject
    lateinit var sharedPref: SharedPreferences
    lateinit var categoryVideoAdapter: SectionAdapter
    lateinit var searchAdapter: MultiTypeAdapter
    val categoryViewModel: FilteredCategoryViewModel by viewModels()
    val searchViewModel: SearchViewModel by viewModels()
    var typeSlug: String = ""
    private var typeName: String = ""
    @Inject
    lateinit var authPrefs: AuthPrefs
    val tokenManager: AuthPrefs get() = authPrefs

    // Hilt's wiring by hand: ComponentInjector (kind 5) fills the @Inject fields once the context
    // is available, and view models come from the Hilt factory.
    @JvmField var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    init { addOnContextAvailableListener(ComponentInjector(this, 5)) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val inflatedBinding = ActivityCategoryVideoBinding.inflate(layoutInflater)
        _binding = inflatedBinding
        setContentView(inflatedBinding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsAndLogListener(9))

        // Light status bar icons on a dark background
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 5))

        // Called in onCreate right after the content is set, so opening this screen uses the fade
        // animations instead of the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // toString() turns a missing extra into the text "null" rather than leaving the field
        // empty.
        typeSlug = intent.getStringExtra(EXTRA_TYPE_SLUG).toString()
        typeName = intent.getStringExtra(EXTRA_NAME).toString()
        binding.run {
            tagCategoryNameTV.text = typeName
            backIconIV.setOnClickListener(TypeVideoClickListener(this@TypeVideoActivity, 1))
        }

        // Section row clicks go to TypeVideoResultHandler with kind 0, and search results below
        // use the same class with kind 2.
        categoryVideoAdapter = SectionAdapter(this).apply {
            itemListener = TypeVideoResultHandler(this@TypeVideoActivity, 0)
        }
        binding.nestedVideoRV.apply {
            layoutManager = LinearLayoutManager(this@TypeVideoActivity)
            adapter = categoryVideoAdapter
            // Fixed size lets the RecyclerView skip measuring itself again when only the adapter's
            // contents change.
            setHasFixedSize(true)
        }
        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = TypeVideoFlowCollector(this))

        // The saved flag defaults to true, so a first visit loads ascending; later launches read
        // the boolean written by applySortOrder.
        categoryViewModel.loadFilteredCategories(
            typeSlug, if (sharedPref.getBoolean("sort_order_selected", true)) "ASC" else "DESC"
        )
        binding.categoryVideoSRL.setOnRefreshListener(SwipeRefreshListener(27, this)
        )

        binding.categoryVideoSRL.setColorSchemeColors(
            getColor(R.color.colorPrimary),
            getColor(R.color.colorAccent),
            getColor(R.color.white),
            getColor(R.color.colorPrimaryLight)
        )
        binding.searchLinerLayout.setOnClickListener(TypeVideoClickListener(this, 0))
        binding.searchBarET.addTextChangedListener(SearchTextWatcher(1, this))
        searchAdapter = MultiTypeAdapter(this).apply {
            listener = TypeVideoResultHandler(this@TypeVideoActivity, 2)
        }

        binding.searchResultsRV.apply {
            // Search results are laid out three per row.
            layoutManager = GridLayoutManager(this@TypeVideoActivity, 3)
            adapter = searchAdapter
            setHasFixedSize(true)
        }
    }

    fun applySortOrder(
        checkedButton: RadioButton,
        uncheckedButton: RadioButton,
        newSortOrder: String
    ) {
        // Only the exact string "ASC" saves true. Any other value, for example "DESC", saves false
        // and reads back as DESC on the next launch, while this call still passes newSortOrder
        // unchanged.
        val isAsc = newSortOrder == "ASC"
        val editor = sharedPref.edit()
        editor.putBoolean("sort_order_selected", isAsc)
        // apply() writes to disk in the background, so the reload below does not wait for the
        // save.
        editor.apply()

        categoryViewModel.loadFilteredCategories(typeSlug, newSortOrder)

        // Both buttons are set explicitly, so the pair always shows the order that was just
        // loaded.
        checkedButton.isChecked = true
        uncheckedButton.isChecked = false
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy() so the view tree is not kept alive. Any later binding
        // access throws NullPointerException.
        _binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * Keys the launching intent must use for the type slug and the display name.
         */
        private const val EXTRA_TYPE_SLUG = "type_slug"
        private const val EXTRA_NAME = "name"
    }
}
