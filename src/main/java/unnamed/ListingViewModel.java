/*
 * Paged list view model driven by request payloads. Each payload set on requestLiveData is mapped
 * through the repository's createMeta into a ListingMeta. Two switchMaps then expose that
 * listing's pagedList and completeData, so a new request moves both streams over to the new
 * listing. The page show, page hide and release hooks act on the current listing's operator.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.common.framework2.meta.ListingMeta;

import java.util.List;

public abstract class ListingViewModel<P, T> extends BaseViewModel4 {
    private ListingRepository<P, T> listingFactory;
    private MutableLiveData<P> requestLiveData;
    private LiveData<ListingMeta<T>> listingLiveData;
    private LiveData<PagedList<T>> pagedListLiveData;
    private LiveData<Resource2<? extends List<T>>> networkStateLiveData;


    public ListingViewModel() {
        this(ApplicationWrapper.getApplication());
    }

    /**
     * use {@link #submitRequest(Object)}
     */
    @Deprecated
    public void postRequest(P payload) {
        // Always posts, even on the main thread, so the value lands later than it would with
        // submitRequest's setValue.
        requestLiveData.postValue(payload);
    }

    public <R extends ListingRepository> R getListingFactory() {
        // Unchecked cast: a caller that asks for the wrong repository type gets a
        // ClassCastException at its own assignment.
        return (R) listingFactory;
    }

    public ListingViewModel(Application app) {
        super(app);
        // createListingFactory runs inside this constructor, before subclass field initializers,
        // so an override must not read subclass fields.
        listingFactory = createListingFactory();
        requestLiveData = new MutableLiveData<>();
        // Transformations recompute only while their results are observed, so getCurrentSource
        // stays null until then.
        listingLiveData = Transformations.map(requestLiveData, this::createListing);
        pagedListLiveData = Transformations.switchMap(listingLiveData, ListingViewModel::extractPagedList);
        networkStateLiveData = Transformations.switchMap(listingLiveData, ListingViewModel::extractCompleteData);
    }

    public abstract ListingRepository<P, T> createListingFactory();

    private ListingMeta<T> createListing(P payload) {
        return listingFactory.createMeta(payload);
    }

    private static LiveData extractCompleteData(ListingMeta liveData) {
        return liveData.completeData;
    }

    private static LiveData extractPagedList(ListingMeta liveData) {
        return liveData.pagedList;
    }

    public ListController<T> getCurrentSource() {
        return listingLiveData.getValue() != null ? listingLiveData.getValue().operator : null;
    }

    @Override
    public void onPageHide() {
        // Resubmitting the current payload makes createMeta build a fresh listing; with no payload
        // yet, the method falls back to onPageShow.
        P payload = requestLiveData.getValue();
        if (payload != null) {
            submitRequest(payload);
        } else {
            onPageShow();
        }
    }

    public void submitRequest(P payload) {
        // On the main thread setValue applies at once; from other threads postValue defers the
        // value to the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            requestLiveData.setValue(payload);
        } else {
            requestLiveData.postValue(payload);
        }
    }

    @Override
    public void onPageShow() {
        if (getCurrentSource() != null) {
            getCurrentSource().refresh();
        }
    }

    @Override
    public LiveData<Resource2<? extends List<T>>> getResult() {
        return networkStateLiveData;
    }

    @Override
    public LiveData<PagedList<T>> getStatus() {
        return pagedListLiveData;
    }

    @Override
    public void release() {
        if (getCurrentSource() != null) {
            getCurrentSource().retry();
        }
    }
}
