/*
 * Screen that enables edge-to-edge drawing, inflates activity_audio_player and verifies that seven
 * child views are present before showing it. Once the checks pass, it sets the layout as content
 * and installs a window-insets listener on R.id.main. The checks are nested lookups that update id
 * before each one, so a failure surfaces the resource name of the first view that is absent.
 */
package com.prilano.flix.features.audio.presentation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener;

import com.prilano.flix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;


import androidx.viewbinding.ViewBindings;

public final class AudioPlayerActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the content view is set.
        androidx.activity.EdgeToEdge.enable(this);
        // Inflated with a null parent and attachToRoot false, so root is a detached tree until
        // setContentView takes it.
        View root = getLayoutInflater().inflate(R.layout.activity_audio_player, null, false);

        // Every required child view must be present; otherwise report the first missing id.
        int id = 2131361909;
        // Because id is reassigned just before each lookup, it holds the id that failed when the
        // nesting stops. Example: if the first two lookups succeed and the third returns null, id
        // is 2131362293 when the error is built.
        if ((BottomNavigationView) ViewBindings.findChildViewById(root, 2131361909) != null) {
            id = 2131361976;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131361976) != null) {
                // The root must be a MotionLayout. Otherwise this cast throws ClassCastException
                // once the first two checks have passed.
                MotionLayout rootView = (MotionLayout) root;
                id = 2131362293;
                if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362293) != null) {
                    id = 2131362294;
                    if ((ImageView) ViewBindings.findChildViewById(root, 2131362294) != null) {
                        id = 2131362454;
                        if ((ImageView) ViewBindings.findChildViewById(root, 2131362454) != null) {
                            id = 2131362482;
                            if ((RecyclerView) ViewBindings.findChildViewById(root, 2131362482) != null) {
                                id = 2131362686;
                                if ((TextView) ViewBindings.findChildViewById(root, 2131362686) != null) {
                                    // Content is set only after all seven lookups succeed, and the
                                    // views found are not kept.
                                    setContentView(rootView);
                                    // R.id.main is looked up on the activity after setContentView,
                                    // because findViewById on the activity finds nothing before
                                    // content is set.
                                    View mainView = findViewById(R.id.main);
                                    InsetsAndLogListener insetsCallback = new InsetsAndLogListener(26);
                                    ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsCallback);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name rather than the raw number.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
