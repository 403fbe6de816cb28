/*
 * Binds a horizontal scroll layout that nests one online-count header and eight mic item bindings,
 * each a full binding with its own views and bindable inputs. There is no factory here, so
 * instances come from a concrete subclass. Callers reach each slot through its own field.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HorizontalScrollBinding extends ViewDataBinding {

    @NonNull
    public final HorizontalScrollView scrollView;
    /**
     * A nested binding; this class declares no setters, so the header's groundInfo and
     * clickListener go through header's own setters.
     */
    @NonNull
    public final PartyMicOnlineNumBinding header;
    /**
     * The eight slots are separate fields, not an array, so code that walks them must name item1
     * to item8 one by one.
     */
    @NonNull
    public final PartyMicItemBinding item1;
    @NonNull
    public final PartyMicItemBinding item2;
    @NonNull
    public final PartyMicItemBinding item3;
    @NonNull
    public final PartyMicItemBinding item4;
    @NonNull
    public final PartyMicItemBinding item5;
    @NonNull
    public final PartyMicItemBinding item6;
    @NonNull
    public final PartyMicItemBinding item7;
    @NonNull
    public final PartyMicItemBinding item8;

    /**
     * All eight items share one type, so argument order alone decides which slot each lands in.
     */
    protected HorizontalScrollBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                      HorizontalScrollView scrollView, PartyMicOnlineNumBinding header,
                                      PartyMicItemBinding item1, PartyMicItemBinding item2, PartyMicItemBinding item3,
                                      PartyMicItemBinding item4, PartyMicItemBinding item5, PartyMicItemBinding item6,
                                      PartyMicItemBinding item7, PartyMicItemBinding item8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.header = header;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
    }

}
