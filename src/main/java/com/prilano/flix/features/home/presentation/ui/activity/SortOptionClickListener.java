/*
 * Click listener for a sort option that passes its two radio buttons to the activity's
 * applySortOrder. It uses ASC for variant 0 and DESC for any other variant. The buttons and the
 * variant are fixed when the listener is built.
 */
package com.prilano.flix.features.home.presentation.ui.activity;

import android.view.View;
import android.widget.RadioButton;

public final class SortOptionClickListener implements View.OnClickListener {
    public final int variant;
    public final TypeVideoActivity activity;
    public final RadioButton selectedButton;
    public final RadioButton otherButton;

    public SortOptionClickListener(TypeVideoActivity typeVideoActivity, RadioButton selectedRadioButton, RadioButton otherRadioButton, int variant) {
        this.variant = variant;
        this.activity = typeVideoActivity;
        this.selectedButton = selectedRadioButton;
        this.otherButton = otherRadioButton;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        RadioButton otherButton = this.otherButton;
        RadioButton selectedButton = this.selectedButton;
        TypeVideoActivity typeVideoActivity = this.activity;
        switch (variant) {
            case 0: {
                // The buttons keep their constructor order, selected first; for example, variant 0
                // calls applySortOrder(selected, other, "ASC").
                typeVideoActivity.applySortOrder(selectedButton, otherButton, "ASC");
                return;
            }
            default: {
                // Any non-zero variant, such as 1 or -1, sorts in DESC order.
                typeVideoActivity.applySortOrder(selectedButton, otherButton, "DESC");
                return;
            }
        }
    }
}
