/*
 * Contract for handling ShareContent2 image requests by string key and tying them, their
 * ImageOptions2 and an ImageTarget to views.
 */
package unnamed;

import android.view.View;

public interface ImageRequestHandler {
    ShareContent2 findRequest(String str);

    void bindRequest(View view, String str, ShareContent2 aRequest, ImageOptions2 aImageOptions2);

    void attachTarget(ImageTarget aImageTarget, View view);

    void putRequest(String aRequestKey, int aEventId, ShareContent2 aRequest);
}
