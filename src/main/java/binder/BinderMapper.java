package binder;

import android.view.View;

import java.util.List;

/** Maps layout ids to data-binding classes (the role of androidx.databinding.DataBinderMapper). */
public abstract class BinderMapper {
    /** Mappers of the libraries whose layouts this app also binds. */
    public abstract List collectDependencies();

    /**
     * layoutId selects the binding class. getDataBinderForViews serves layouts bound from several
     * root views.
     */
    public abstract BindingBase getDataBinder(View view, int layoutId);

    public abstract BindingBase getDataBinderForViews(int layoutId, View[] views);
}
