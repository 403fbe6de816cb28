/*
 * Binds the main screen's list of buttons and a drawee view, found through a view-id table, to a
 * single click-listener variable. Setting the listener marks bit 0x1, notifies observers of
 * property 37 and requests a rebind. executeBindings clears the mask and, when bit 0x1 or 0x2 was
 * set, puts that listener on twenty-five button fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.heatup.R;
import com.netease.heatup.databinding.ActivityMainBinding;

/**
 * The binding of R.layout.activity_main: every button of the list dispatches to clickListener.
 */
public class ProfileCertificationBinding extends ActivityMainBinding {

    /**
     * With no included layouts, mapBindings finds views only through the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number must stay below the 27 passed to mapBindings; SparseIntArray.put
        // replaces the slot if an id is put twice.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 26 in the order of the layout; the root is slot 0.
        sViewsWithIds.put(R.id.dialog, 1);
        sViewsWithIds.put(R.id.upload, 2);
        sViewsWithIds.put(R.id.personDetail, 3);
        sViewsWithIds.put(R.id.startImage, 4);
        sViewsWithIds.put(R.id.googlePay, 5);
        sViewsWithIds.put(R.id.googleAdv, 6);
        sViewsWithIds.put(R.id.startProfileInit, 7);
        sViewsWithIds.put(R.id.draweeView, 8);
        sViewsWithIds.put(R.id.crashButton, 9);
        sViewsWithIds.put(R.id.matchFail, 10);
        sViewsWithIds.put(R.id.orderConfirm, 11);
        sViewsWithIds.put(R.id.startDebug, 12);
        sViewsWithIds.put(R.id.phoneLogin, 13);
        sViewsWithIds.put(R.id.startLogin, 14);
        sViewsWithIds.put(R.id.taskCompleted, 15);
        sViewsWithIds.put(R.id.gotoProfileCertification, 16);
        sViewsWithIds.put(R.id.startReactNative, 17);
        sViewsWithIds.put(R.id.countDownDialog, 18);
        sViewsWithIds.put(R.id.startMessageDetail, 19);
        sViewsWithIds.put(R.id.reportUser, 20);
        sViewsWithIds.put(R.id.reportVideo, 21);
        sViewsWithIds.put(R.id.reportAudio, 22);
        sViewsWithIds.put(R.id.reportComment, 23);
        sViewsWithIds.put(R.id.reportChat, 24);
        sViewsWithIds.put(R.id.reportEvent, 25);
        sViewsWithIds.put(R.id.captcha, 26);
    }

    /**
     * The ScrollView root is kept here rather than in the base class; its tag is cleared once it
     * is mapped.
     */
    @NonNull
    private final ScrollView rootLayout;

    // dirty flags: 0x1 clickListener changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ProfileCertificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count: the root in slot 0 plus the 26 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ProfileCertificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots in sViewsWithIds. Slot 8 is the SimpleDraweeView and every
        // other slot from 1 to 26 is a Button, so 25 buttons in all. A layout that changes a
        // view's type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (SimpleDraweeView) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (Button) bindings[15]
                , (Button) bindings[16]
                , (Button) bindings[17]
                , (Button) bindings[18]
                , (Button) bindings[19]
                , (Button) bindings[20]
                , (Button) bindings[21]
                , (Button) bindings[22]
                , (Button) bindings[23]
                , (Button) bindings[24]
                , (Button) bindings[25]
                , (Button) bindings[26]
        );
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2 so the first pass attaches the listener even before one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending 0x1 bit, which is harmless because
            // executeBindings tests both bits with 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, since the mask starts at -1 and then
            // becomes 0x2.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 37 is clickListener, the layout's only variable.
        if (37 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException; null clears
            // the listener from the buttons on the next pass.
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field written here belongs to the base class. notifyPropertyChanged(37) tells
        // observers of id 37 before the rebind runs.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the mask under the lock lets a setter that runs during the pass
            // set a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so every button in this pass gets the same instance even if
        // the field changes meanwhile.
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers setClickListener (0x1) and invalidateAll (0x2). After setClickListener(l) the
        // mask is 0x1, and 0x1 & 0x3 is 0x1, so all twenty-five buttons get l. With a mask of 0,
        // no button is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
            this.thirdButton.setOnClickListener(clickListener);
            this.fourthButton.setOnClickListener(clickListener);
            this.fifthButton.setOnClickListener(clickListener);
            this.sixthButton.setOnClickListener(clickListener);
            this.seventhButton.setOnClickListener(clickListener);
            this.eighthButton.setOnClickListener(clickListener);
            this.ninthButton.setOnClickListener(clickListener);
            this.tenthButton.setOnClickListener(clickListener);
            this.eleventhButton.setOnClickListener(clickListener);
            this.twelfthButton.setOnClickListener(clickListener);
            this.thirteenthButton.setOnClickListener(clickListener);
            this.fourteenthButton.setOnClickListener(clickListener);
            this.fifteenthButton.setOnClickListener(clickListener);
            this.sixteenthButton.setOnClickListener(clickListener);
            this.seventeenthButton.setOnClickListener(clickListener);
            this.eighteenthButton.setOnClickListener(clickListener);
            this.nineteenthButton.setOnClickListener(clickListener);
            this.twentiethButton.setOnClickListener(clickListener);
            this.twentyFirstButton.setOnClickListener(clickListener);
            this.twentySecondButton.setOnClickListener(clickListener);
            this.twentyThirdButton.setOnClickListener(clickListener);
            this.twentyFourthButton.setOnClickListener(clickListener);
            this.twentyFifthButton.setOnClickListener(clickListener);
        }
    }
}
