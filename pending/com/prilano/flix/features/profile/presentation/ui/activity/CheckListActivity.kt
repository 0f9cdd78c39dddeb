package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.v0_2
import androidx.core.view.w0_2
import androidx.core.view.x0_2
import androidx.core.view.z0_2
import androidx.recyclerview.widget.LinearLayoutManager
import X2.ActivityCheckListBinding
import b6.DecorViewHolder
import com.prilano.flix.features.home.presentation.viewmodel.RefreshViewModel
import dagger.hilt.android.AndroidEntryPoint
import h.PlayerHost

/**
 * Shows the refresh list from RefreshViewModel with a progress indicator and an error toast.
 */
@AndroidEntryPoint
class CheckListActivity : PlayerHost() {

    private var binding: ActivityCheckListBinding? = null
    private val viewModel: RefreshViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCheckListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Only top and side insets are padded; the bottom is left at 0 so content can draw under
        // the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131362290)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        // Window insets controller for the running API level
        val keyboardController = DecorViewHolder(window.decorView)
        val sdk = Build.VERSION.SDK_INT
        (if (sdk >= 35) z0_2(window, keyboardController)
        else if (sdk >= 30) x0_2(window, keyboardController)
        else if (sdk >= 26) w0_2(window, keyboardController)
        else v0_2(window, keyboardController)).q(false)
        onBackPressedDispatcher.addCallback(this) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // The front button leaves the screen with the same fade as back.
        binding!!.front.setOnClickListener {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        }

        binding!!.recyclerview.layoutManager = LinearLayoutManager(this)

        // The adapter is replaced for each Success state, so the list always shows the latest
        // data.
        viewModel.liveData.observe(this) { state ->
            when (state) {
                is RefreshViewModel.UiState.Loading -> {
                    binding!!.progress.visibility = View.VISIBLE
                }
                is RefreshViewModel.UiState.Success -> {
                    binding!!.progress.visibility = View.GONE
                    binding!!.recyclerview.adapter =
                        RefreshAdapter(state.data)
                }
                is RefreshViewModel.UiState.Error -> {
                    binding!!.progress.visibility = View.GONE
                    // On error the existing list is kept and only a toast is shown.
                    Toast.makeText(
                        this,
                        "Error: ${state.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Called after the observer is attached, so the Loading state is seen.
        viewModel.refresh()

    }
}
