// Stands in for the data-binding runtime's adapters (androidx.databinding:databinding-adapters,
// which no registry serves): what bindings call to set a SeekBar's progress.
package androidx.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
