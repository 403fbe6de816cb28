/*
 * Data binding for a gift item. Setting the gift or the click listener records a dirty bit and
 * requests a rebind, and executeBindings later copies the gift's fields and the listener onto the
 * views. The bits are 0x1 for the gift, 0x2 for the listener and 0x4 for a full rebind, and the
 * methods read and write mDirtyFlags only under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.ui.PreviewDraweeView;
import com.netease.heatup.gift.impl.databinding.PackCustomItemBinding;
import com.netease.play.gift.meta.Gift;

public class GiftItemBinding3 extends PackCustomItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The background view is found by id into slot 3. The constructor takes slot 0 as the
        // root, 1 as the image and 2 as the name text, which is why mapBindings gets 4 slots.
        sViewsWithIds.put(GiftIds.background, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public GiftItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GiftItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange just returns
        // false.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (PreviewDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        this.giftImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces the initial all-ones value and falls inside both masks checked in
                // executeBindings, 0x5 and 0x6, so the next pass rebinds everything.
                mDirtyFlags = 0x4L;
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
        if (GiftBR.gift == variableId) {
            setGift((Gift) variable);
        }
        else if (GiftBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGift(@Nullable Gift Gift) {
        this.gift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GiftBR.gift);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(GiftBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during the
            // bind sets its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Gift gift = this.gift;
        View.OnClickListener clickListener = this.clickListener;
        String giftInGameNameGiftInBottomPanelName = null;
        String giftInGameDescriptionGiftInBottomPanelDescription = null;

        // Example: after only setGift the flags are 0x1. 0x1 & 0x5 is nonzero, so image and text
        // update, while 0x1 & 0x6 is zero, so the root's listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null gift leaves both strings null, and those nulls are still pushed to the
                // image and the text.
                if (gift != null) {
                    // read gift.name
                    giftInGameNameGiftInBottomPanelName = gift.getName();
                    // read gift.description
                    giftInGameDescriptionGiftInBottomPanelDescription = gift.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image source is the gift's description string, and the name goes to the text
            // view.
            BindingAdapters.setSrc(this.giftImage, giftInGameDescriptionGiftInBottomPanelDescription);
            TextViewBindingAdapter.setText(this.nameText, giftInGameNameGiftInBottomPanelName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
