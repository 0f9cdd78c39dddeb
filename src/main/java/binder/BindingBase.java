package binder;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prilano.flix.R;

/** Base of the data-binding classes (the part of androidx.databinding.ViewDataBinding they use). */
public abstract class BindingBase implements ViewBinding {
    private final View root;
    /** Fields whose bound values must be written again; -1 marks all of them. */
    public long dirtyFlags;

    protected BindingBase(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Writes the bound values into the views; these layouts bind no variables. */
    protected void executeBindings() {
        // Clearing the flags marks every field as written, since there is nothing else to bind.
        dirtyFlags = 0;
    }

    /** Runs the pending bind pass once the view is attached and laid out. */
    public void requestRebind() {
        // post defers the pass to the view's message queue. Repeated calls each queue their own
        // pass.
        root.post(this::executeBindings);
    }

    /** Keeps this binding on its root view so it can be found from the view. */
    public void setRootTag(View view) {
        // Storing the binding under R.id.dataBinding keeps it apart from the view's plain tag.
        view.setTag(R.id.dataBinding, this);
    }

    /** The views of root whose ids viewIds lists, each at the index viewIds gives it. */
    public static Object[] mapBindings(View root, int count, SparseIntArray viewIds) {
        Object[] views = new Object[count];
        collect(root, views, viewIds);
        return views;
    }

    private static void collect(View view, Object[] views, SparseIntArray viewIds) {
        int index = viewIds.get(view.getId(), -1);
        // In depth-first order, the first view with a listed id wins. Ids missing from viewIds,
        // and indices outside count, are ignored.
        if (index >= 0 && index < views.length && views[index] == null) {
            views[index] = view;
        }
        // A parent is visited before its children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views, viewIds);
            }
        }
    }
}
