package unnamed;

import com.netease.cloudmusic.common.framework2.meta.ListingMeta;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the listing of a {@link ListingViewModel}: each request payload gets a new ListingMeta,
 * whose sources load their pages in this repository's scope.
 *
 * @param <P> the request payload
 * @param <T> the type of the listed items
 */
public abstract class ListingRepository<P, T> {
    private final CoroutineScope scope;

    public ListingRepository(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineScope getScope() {
        return scope;
    }

    public abstract ListingMeta<T> createMeta(P param);
}
