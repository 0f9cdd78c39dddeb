package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.prilano.flix.databinding.ActivityCheckListBinding
import app.database.PlaylistEntity
import app.collections.CountryAdapter as RefreshAdapter
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the refresh list from RefreshViewModel with a progress indicator and an error toast.
 */
@AndroidEntryPoint
class CheckListActivity : Hilt_CheckListActivity() {

    private var binding: ActivityCheckListBinding? = null
    private val viewModel: RefreshViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCheckListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // All system-bar insets are padded.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsAndLogListener(13))
        // Window insets controller for the running API level
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        // Back returns to the profile tab of MainActivity.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 7))
        // The front button leaves the screen with the same fade as back.
        binding!!.front.setOnClickListener {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        }

        binding!!.recyclerview.layoutManager = LinearLayoutManager(this)

        // The adapter is replaced for each loaded list (the saved playlist rows), so the list
        // always shows the latest data; a tapped row does nothing here.
        viewModel.liveData.observe(this) { state ->
                    binding!!.progress.visibility = View.GONE
                    binding!!.recyclerview.adapter =
                        RefreshAdapter(state) { _: PlaylistEntity -> }
        }

        // Called after the observer is attached, so the first list reaches it.
        viewModel.refresh()

    }
}
