package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers: a is the map of views to their property animators, a(view) animates a view. */
public final class N_2 {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> a = new WeakHashMap<>();

    private N_2() {
    }

    public static Animator a(View view) {
        ViewPropertyAnimatorCompat animator = a.get(view);
        if (animator == null) {
            animator = ViewCompat.animate(view);
            a.put(view, animator);
        }
        return new Animator(animator);
    }

    /** A view's property animator: a(alpha) animates the alpha, b() cancels, d(listener) listens. */
    public static final class Animator {
        public final ViewPropertyAnimatorCompat animator;

        Animator(ViewPropertyAnimatorCompat animator) {
            this.animator = animator;
        }

        public Animator a(float alpha) {
            animator.alpha(alpha);
            return this;
        }

        public void b() {
            animator.cancel();
        }

        public Animator d(ViewPropertyAnimatorListener listener) {
            animator.setListener(listener);
            return this;
        }
    }
}
