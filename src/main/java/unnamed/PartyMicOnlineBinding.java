/*
 * Binds a ground-info model and a click listener onto a layout of a frame, an image and a number
 * text. Each setter, and the watched online-count field, sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes those bits and updates only the views tied to them. Changes
 * to the count arrive through onFieldChange, because the ObservableInt is registered again on each
 * text pass. Clicks on the image and the text go through one cached DebounceClickListener that
 * passes them to the supplied listener.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.ViewKtxKt;

public class PartyMicOnlineBinding extends com.netease.cloudmusic.live.demo.databinding.PartyMicOnlineNumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first bind that has a non-null listener and then kept, so later rebinds only
     * swap its target instead of making a new wrapper.
     */
    private DebounceClickListener debounceListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x8, the bit
     * that makes every block in executeBindings run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public PartyMicOnlineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 views by their binding tags. The private constructor
        // casts index 2 to the number text, index 0 to the frame and index 1 to the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PartyMicOnlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one watched-field slot in the base class, slot 0, which holds the online
        // count.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView2.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed. 0x8 alone is enough because both masks in
                // executeBindings (0xb and 0xc) contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.groundInfo == variableId) {
            setGroundInfo((com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroundInfo(@Nullable com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta GroundInfo) {
        this.groundInfo = GroundInfo;
        synchronized(this) {
            // Bit 0x2 is inside mask 0xb but not 0xc, so this refreshes the count text and its
            // watcher and leaves the click listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.groundInfo);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 only matches mask 0xc, so a new listener rebinds the two click targets
            // without reading the count again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOnlineNumChange((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onOnlineNumChange(androidx.databinding.ObservableInt OnlineNum, int fieldId) {
        // Only a whole-object change marks bit 0x1. Returning true lets the base class schedule a
        // rebind, and 0x1 lies inside mask 0xb, so the text is refreshed.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // bind sets bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.mic.pk.meta.RecycleMicUIMeta groundInfo = this.groundInfo;
        androidx.databinding.ObservableInt groundInfoOnlineNum = null;
        int groundInfoOnlineNumGet = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        DebounceClickListener clickListenerGetValueDebounceClickListenerSrc = null;
        DebounceClickListener clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc = null;
        java.lang.String groundInfoOnlineNumGetJavaLangStringGroundInfoOnlineNumGetR = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (groundInfo != null) {
                    // read groundInfo.onlineNum
                    groundInfoOnlineNum = groundInfo.getOnlineNum();
                }
                // Registers the current ObservableInt in slot 0. When groundInfo or its count is
                // null, this value is null and the previous object is no longer watched.
                updateRegistration(0, groundInfoOnlineNum);


                if (groundInfoOnlineNum != null) {
                    // read groundInfo.onlineNum.get()
                    groundInfoOnlineNumGet = groundInfoOnlineNum.get();
                }
                // read String.valueOf(groundInfo.onlineNum.get())
                groundInfoOnlineNumGetJavaLangStringGroundInfoOnlineNumGetR = java.lang.String.valueOf(groundInfoOnlineNumGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (clickListener != null) {
                    // reuse the cached wrapper, creating it on first use
                    clickListenerGetValueDebounceClickListenerSrc = debounceListener;
                    if (clickListenerGetValueDebounceClickListenerSrc == null) {
                        clickListenerGetValueDebounceClickListenerSrc = new DebounceClickListener();
                        debounceListener = clickListenerGetValueDebounceClickListenerSrc;
                    }
                    // setListener returns null for a null listener, so clearing the listener gives
                    // both views null instead of a wrapper around nothing.
                    clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc = clickListenerGetValueDebounceClickListenerSrc.setListener(clickListener);
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            ViewKtxKt.debounceClickListener(this.mboundView2, clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc);
            ViewKtxKt.debounceClickListener(this.numberText, clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, groundInfoOnlineNumGetJavaLangStringGroundInfoOnlineNumGetR);
        }
    }
    public static class DebounceClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;

        public DebounceClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null: this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): groundInfo.onlineNum
        flag 1 (0x2L): groundInfo
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
      flag mapping end*/
}
