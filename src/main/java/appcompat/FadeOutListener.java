package appcompat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** Kind 2: hides the action mode view once it faded out. */
public final class FadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public FadeOutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        // GONE, not INVISIBLE, so the faded-out action mode view no longer takes layout space.
        view.setVisibility(View.GONE);
    }
}
