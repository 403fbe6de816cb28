// Stands in for the data-binding runtime's adapters (androidx.databinding:databinding-adapters,
// which no registry serves): what bindings call to check a CompoundButton.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
