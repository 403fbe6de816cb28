// Stand-in for material-dialogs as the app used it (a fork of com.afollestad.materialdialogs 0.8; the served builds need the pre-AndroidX support library): plain working dialogs.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** A dialog of a title, a content text or view, and up to three buttons that report to a ButtonCallback. */
public class MaterialDialog extends DialogBase implements View.OnClickListener {
    private final Builder builder;
    private final LinearLayout root;

    protected MaterialDialog(Builder builder) {
        super(builder.context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, builder.cancelable);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int pad = dp(context, 24);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(context, 8));
        if (builder.backgroundColor != 0) {
            root.setBackgroundColor(builder.backgroundColor);
        }
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (builder.titleColor != 0) {
                title.setTextColor(builder.titleColor);
            }
            root.addView(title);
        }
        // The content is a plain TextView added straight to the layout, not inside a scroll view
        // as in the library, so content taller than the window does not scroll.
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.setPadding(0, dp(context, 12), 0, 0);
            if (builder.contentColor != 0) {
                content.setTextColor(builder.contentColor);
            }
            root.addView(content);
        }
        if (builder.customView != null) {
            View custom = builder.customView;
            if (custom.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        addButton(buttons, DialogAction.NEUTRAL, builder.neutralText, builder.neutralColor);
        addButton(buttons, DialogAction.NEGATIVE, builder.negativeText, builder.negativeColor);
        addButton(buttons, DialogAction.POSITIVE, builder.positiveText, builder.positiveColor);
        root.addView(buttons);
        setContentView(root);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private void addButton(LinearLayout buttons, DialogAction action, CharSequence text, int color) {
        if (text == null) {
            return;
        }
        Button button = new Button(builder.context);
        button.setText(text);
        button.setTag(action);
        button.setBackground(null);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(this);
        buttons.addView(button);
    }

    /** The dialog's root view. */
    public View getView() {
        return root;
    }

    public Builder getBuilder() {
        return builder;
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        ButtonCallback callback = builder.callback;
        if (callback != null) {
            switch (action) {
                case POSITIVE:
                    callback.onPositive(this);
                    break;
                case NEGATIVE:
                    callback.onNegative(this);
                    break;
                default:
                    callback.onNeutral(this);
                    break;
            }
            callback.onAny(this);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The window is white unless backgroundColor is set, whatever theme was chosen.
            window.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor != 0 ? builder.backgroundColor : 0xFFFFFFFF));
            if (builder.widthRatio > 0) {
                DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
                window.setLayout(Math.round(metrics.widthPixels * builder.widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** Hears which button was pressed; onAny follows each of the others. */
    public abstract static class ButtonCallback {
        public void onAny(MaterialDialog dialog) {
        }

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected View customView;
        protected boolean wrapCustomViewInScroll;
        protected ButtonCallback callback;
        protected DialogInterface.OnCancelListener cancelListener;
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;
        protected Theme theme = Theme.LIGHT;
        protected int titleColor;
        protected int contentColor;
        protected int backgroundColor;
        protected int widgetColor;
        protected int positiveColor;
        protected int negativeColor;
        protected int neutralColor;
        protected float widthRatio;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int resId) {
            return positiveText(context.getText(resId));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int resId) {
            return negativeText(context.getText(resId));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether pressing a button also closes the dialog. */
        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        /**
         * The theme is only stored: nothing here reads it, so DARK builds the same light dialog,
         * whereas the library darkens the dialog and its text for it.
         */
        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Stored but never read here; the library tints the dialog's widgets with this colour.
         */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        /** The dialog's width as a share of the screen's width. */
        public Builder widthRatio(float ratio) {
            this.widthRatio = ratio;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
