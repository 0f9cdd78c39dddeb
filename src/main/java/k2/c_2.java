package k2;

import android.content.Context;

import app.net.ActivityTransitionHelper;

/** R8's name for ActivityTransitionHelper's scene-transition factory; v(context).c is the ActivityOptions. */
public final class c_2 {
    private c_2() {
    }

    public static ActivityTransitionHelper.Options v(Context context) {
        return ActivityTransitionHelper.create(context);
    }
}
