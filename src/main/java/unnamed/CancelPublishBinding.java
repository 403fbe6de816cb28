/*
 * Turns an inflated layout whose root is a FrameLayout into an object holding typed references to
 * its cancel text and publish image. bind looks up each child by id and stops at the first one it
 * cannot find. On success the views are exposed as final fields and the root through getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelPublishBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView publishImage;

    private CancelPublishBinding(@NonNull FrameLayout root, @NonNull TextView cancelText,
                                 @NonNull ImageView publishImage) {
        this.root = root;
        this.cancelText = cancelText;
        this.publishImage = publishImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CancelPublishBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the id that was not found.
        missingId:
        {
            id = ViewIds2.cancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = ViewIds2.publishImage;
            ImageView publishImage = ViewBindings.findChildViewById(rootView, id);
            if (publishImage == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new CancelPublishBinding((FrameLayout) rootView, cancelText, publishImage);
        }
        // Turning the id into its resource name makes the exception message name the missing view
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
