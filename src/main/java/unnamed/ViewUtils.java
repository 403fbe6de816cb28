package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view settings that layouts bind with a fixed value: the binding classes call these once, on
 * a full rebind. The icon settings (setAutoMirrored, setViewState, setFlag, applyStyle, bindImage)
 * make the icon's image follow the layout direction, so it is drawn mirrored right-to-left.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setAutoMirrored(View view, boolean mirrored) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        if (drawable != null) {
            drawable.setAutoMirrored(mirrored);
        }
    }

    public static void setViewState(View view, boolean mirrored) {
        setAutoMirrored(view, mirrored);
    }

    public static void setFlag(View view, boolean mirrored) {
        setAutoMirrored(view, mirrored);
    }

    public static void applyStyle(View view, boolean mirrored) {
        setAutoMirrored(view, mirrored);
    }

    public static void bindImage(View view, boolean mirrored) {
        setAutoMirrored(view, mirrored);
    }

    /**
     * The style is a TextStyleType ordinal: default, bold, or bold drawn by the paint.
     */
    public static void applyTextStyle(TextView textView, int style) {
        TextStyleType type = TextStyleType.values()[style];
        textView.setTypeface(type == TextStyleType.Bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.getPaint().setFakeBoldText(type == TextStyleType.FakeBold);
        textView.invalidate();
    }

    /**
     * While pressed the view is drawn at half opacity; the touch still goes on to its click
     * listener.
     */
    public static void setPressEffect(View view, boolean enabled) {
        if (!enabled) {
            view.setOnTouchListener(null);
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public static void setAnimating(View view, boolean animating) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        if (drawable instanceof Animatable) {
            if (animating) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setMaxLines(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
    }
}
