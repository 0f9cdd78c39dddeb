package androidx.databinding.library.baseAdapters;

import android.view.View;

import binder.BinderMapper;
import binder.BindingBase;

import java.util.Collections;
import java.util.List;

/** Stands in for the data-binding library's own mapper: its base adapters bind no layouts. */
public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public List collectDependencies() {
        // No other mapper modules are depended on, so the list is empty.
        return Collections.emptyList();
    }

    @Override
    public BindingBase getDataBinder(View view, int layoutId) {
        // Null means no binding exists for this layout id.
        return null;
    }

    @Override
    public BindingBase getDataBinderForViews(int layoutId, View[] views) {
        return null;
    }
}
