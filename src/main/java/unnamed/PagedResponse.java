/*
 * Describes one page of a result: success or error, status code and message, the items, and the
 * token and flag used to fetch more.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public interface PagedResponse<T> {

    Throwable getError();
    
    boolean isSuccess();
    
    boolean isEmpty();
    
    @Nullable
    String getNextPageToken();
    
    int getCode();
    
    List<T> getData();
    
    String getMessage();
    
    boolean hasMore();
}
