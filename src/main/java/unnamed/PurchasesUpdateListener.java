package unnamed;

import androidx.annotation.NonNull;

import com.android.billingclient.api.e;
import com.android.billingclient.api.g;

import java.util.List;

public interface PurchasesUpdateListener {

    /**
     * Both arguments are declared non-null, so callers pass an empty list, not null.
     */
    void onPurchasesUpdated(@NonNull e billingResult,
                            @NonNull List<g> purchases);
}
