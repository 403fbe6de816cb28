/*
 * Keeps the info row's text views, signature icon, spacer and root as final fields. It also has
 * two bindable variables, a click listener and the signature string, each with an abstract setter
 * and a getter that returns the field.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the person page's base info row with its signature line.
 */
public abstract class ProfileInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView baseInfoContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView signature;

    @NonNull
    public final ImageView signatureIv;

    /**
     * A Space view, so it only takes room in the layout and draws nothing.
     */
    @NonNull
    public final Space space;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Shares the name signature with the TextView field: setSignature takes this string, while the
     * field named signature is the view.
     */
    @Bindable
    protected String mSignature;

    /**
     * The five views follow the ViewDataBinding arguments in the order the fields are declared.
     */
    protected ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView baseInfoContainer, ConstraintLayout rootLayout, TextView signature,
            ImageView signatureIv, Space space) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseInfoContainer = baseInfoContainer;
        this.rootLayout = rootLayout;
        this.signature = signature;
        this.signatureIv = signatureIv;
        this.space = space;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setSignature(@Nullable String signature);

    @Nullable
    public String getSignature() {
        return mSignature;
    }
}
