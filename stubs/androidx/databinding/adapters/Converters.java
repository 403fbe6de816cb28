// Stands in for the data-binding runtime's adapters (androidx.databinding:databinding-adapters,
// which no registry serves): turns a colour into the drawable that a background takes.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
