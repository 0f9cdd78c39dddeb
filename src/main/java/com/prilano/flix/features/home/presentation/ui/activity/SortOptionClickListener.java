package com.prilano.flix.features.home.presentation.ui.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Sort radio handler: variant 0 applies ascending order, any other value descending, passing both
 * buttons so their checked state can be updated.
 */
public final class SortOptionClickListener implements View.OnClickListener {
    public final int variant;
    public final TypeVideoActivity activity;
    public final RadioButton rbOldToNew;
    public final RadioButton rbNewToOld;

    public SortOptionClickListener(TypeVideoActivity typeVideoActivity, RadioButton radioButton, RadioButton radioButton2, int variant) {
        this.variant = variant;
        this.activity = typeVideoActivity;
        this.rbOldToNew = radioButton;
        this.rbNewToOld = radioButton2;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        RadioButton rbNewToOld = this.rbNewToOld;
        RadioButton rbOldToNew = this.rbOldToNew;
        TypeVideoActivity typeVideoActivity = this.activity;
        switch (variant) {
            case 0: {
                int defaultIndex = TypeVideoActivity.DEFAULT_INDEX;
                typeVideoActivity.applySortOrder(rbOldToNew, rbNewToOld, "ASC");
                return;
            }
            default: {
                int defaultIndex = TypeVideoActivity.DEFAULT_INDEX;
                typeVideoActivity.applySortOrder(rbOldToNew, rbNewToOld, "DESC");
                return;
            }
        }
    }
}
