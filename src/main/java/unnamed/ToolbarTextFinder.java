package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.Toolbar;

/**
 * Helper for finding text views within a Toolbar
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ToolbarTextFinder {

    /**
     * Static helpers only; not instantiable.
     */
    private ToolbarTextFinder() {}

    /**
     * Given a {@link Toolbar}, return its child {@link TextView} which is used to show the title.
     *
     * @param toolbar toolbar instance
     * @return title text view instance, or null if not found
     */
    @Nullable
    public static TextView findTitleView(@NonNull Toolbar toolbar) {
        return findTextView(toolbar, toolbar.getTitle());
    }

    /**
     * Given a {@link Toolbar}, return its child {@link TextView} which is used to show the subtitle.
     *
     * @param toolbar toolbar instance
     * @return subtitle text view instance, or null if not found
     */
    @Nullable
    public static TextView findSubtitleView(@NonNull Toolbar toolbar) {
        return findTextView(toolbar, toolbar.getSubtitle());
    }

    @Nullable
    private static TextView findTextView(@NonNull Toolbar toolbar, CharSequence text) {
        // Only direct children are searched, and they are matched by text rather than role. If the
        // title and subtitle are equal, both lookups return the first matching child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                final TextView textView = (TextView) view;
                final CharSequence childText = textView.getText();
                if (TextUtils.equals(childText, text)) {
                    return textView;
                }
            }
        }
        return null;
    }
}
