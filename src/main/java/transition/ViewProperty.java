/*
 * Adapts two View properties to android.util.Property so animators can drive them: kind 6 maps to
 * the clip bounds Rect, and every other kind maps to the view's transition alpha.
 */
package transition;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/** View properties animated by transitions; kind 5 is translationAlpha, 6 clipBounds. */
public final class ViewProperty extends Property<View, Object> {
    private final int kind;

    public ViewProperty(int kind, Class type, String name) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        if (kind == 6) {
            return view.getClipBounds();
        }
        return view.getTransitionAlpha();
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 6) {
            view.setClipBounds((Rect) value);
        } else {
            // Here the value must be a Float; a Rect, or null, passed for a kind other than 6
            // fails the cast or the unboxing.
            view.setTransitionAlpha((Float) value);
        }
    }
}
