/*
 * Holds the views of a party room card and binds them to a single PartyRoomSession. The views are
 * avatar, cover, badge, thumbnail and icon images, tag and action containers, an info constraint
 * layout, and name and description texts. The session goes in through the abstract setter and
 * comes back out through getSession, which returns the stored field and so returns null until a
 * subclass has assigned it. No inflate helper is declared, so instances come from a concrete
 * subclass.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.session.meta.PartyRoomSession;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class PartyRoomCardBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView avatarView;
    @NonNull
    public final CommonSimpleDraweeView coverView;
    @NonNull
    public final CommonSimpleDraweeView badgeView;
    /**
     * Both containers are plain LinearLayouts, and nothing in this class adds children to them or
     * decides how many they hold.
     */
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final TextView descView;
    @NonNull
    public final CommonSimpleDraweeView thumbView;
    @NonNull
    public final CommonSimpleDraweeView iconView;

    @Bindable
    protected PartyRoomSession session;

    /**
     * Argument order matters here. Five parameters share the CommonSimpleDraweeView type, so a
     * misordered call still compiles but wires the wrong image view.
     */
    protected PartyRoomCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView avatarView, CommonSimpleDraweeView coverView,
            CommonSimpleDraweeView badgeView, LinearLayout tagContainer,
            ConstraintLayout infoLayout, LinearLayout actionContainer, AppCompatTextView nameView,
            TextView descView, CommonSimpleDraweeView thumbView, CommonSimpleDraweeView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.tagContainer = tagContainer;
        this.infoLayout = infoLayout;
        this.actionContainer = actionContainer;
        this.nameView = nameView;
        this.descView = descView;
        this.thumbView = thumbView;
        this.iconView = iconView;
    }

    @Nullable
    public PartyRoomSession getSession() {
      return session;
    }

    /**
     * Abstract, so each concrete binding supplies its own logic for storing the session.
     */
    public abstract void setSession(@Nullable PartyRoomSession session);
}
