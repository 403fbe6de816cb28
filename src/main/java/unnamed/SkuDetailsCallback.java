/*
 * A deprecated callback for a SKU details query, receiving a non-null billing result and a list of
 * SkuDetails that may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * 查询SkuDetail回调
 *
 * @deprecated 此接口淘汰
 */
@Deprecated
public interface SkuDetailsCallback {

    void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                              @Nullable List<SkuDetails> skuDetailsList);

}
