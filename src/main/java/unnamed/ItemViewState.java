package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * What one notice banner shows (see NoticeItemBuilder): the text, the images on either side with
 * their sizes, the margins that keep the text clear of them, the banner's background, and whether a
 * tap opens the notice.
 */
public class ItemViewState {

    /**
     * One side image: its url, its box width and image size (WRAP_CONTENT until set), its corner
     * radius and the spacing between it and the text.
     */
    public static class Style {
        private String imageUrl = "";
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int imageSize = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int cornerRadius = 0;
        private int spacing = 0;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl == null ? "" : imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getImageSize() {
            return imageSize;
        }

        public void setImageSize(int imageSize) {
            this.imageSize = imageSize;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public int getSpacing() {
            return spacing;
        }

        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }

        /**
         * The room the image takes beside the text: its width and the spacing after it; 0 while
         * the width is not set.
         */
        public int getTotalWidth() {
            return width < 0 ? 0 : width + spacing;
        }
    }

    private final Style leftStyle = new Style();
    private final Style rightStyle = new Style();
    private CharSequence value;
    private String label = "";
    private int iconPadding;
    private int leftMargin;
    private int rightMargin;
    @Nullable
    private Drawable leftIcon;
    @Nullable
    private Drawable rightIcon;
    private boolean enabled;
    @Nullable
    private View.OnClickListener clickListener;

    public Style getLeftStyle() {
        return leftStyle;
    }

    public Style getRightStyle() {
        return rightStyle;
    }

    /** The notice's text, with its spans. */
    public CharSequence getValue() {
        return value;
    }

    public void setValue(CharSequence value) {
        this.value = value;
    }

    /** The url of the banner's animated label. */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Nullable
    public Drawable getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(@Nullable Drawable leftIcon) {
        this.leftIcon = leftIcon;
    }

    /** The banner's background. */
    @Nullable
    public Drawable getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(@Nullable Drawable rightIcon) {
        this.rightIcon = rightIcon;
    }

    /** Whether a tap opens the notice. */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True when a tap has somewhere to go. */
    public boolean getClickable() {
        return enabled && clickListener != null;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
