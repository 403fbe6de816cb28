/*
 * Mutable per-task record: the name, the URLs that succeeded and failed, a retry counter, two
 * IpStackType sources and a ResponseListener. Callers fill it through the setters and add methods
 * and read it back through the getters. None of the methods are synchronized.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskStateHolder {
    private String name;
    private List<String> successUrls = new ArrayList<>();
    private List<String> failureUrls = new ArrayList<>();
    private int retryCount = 0;

    private IpStackType firstSource;
    private IpStackType secondSource;
    private ResponseListener config;

    public void addSuccessUrl(String url) {
        // Null or empty URLs are dropped, so the lists hold only non-empty strings. Duplicates are
        // kept in insertion order.
        if(TextUtils.isEmpty(url)) {
            return;
        }
        successUrls.add(url);
    }

    public void addFailureUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        failureUrls.add(url);
    }

    public void incrementRetryCount() {
        // Unbounded increment with no upper limit; the count starts at 0.
        retryCount ++;
    }

    public ResponseListener getConfig() {
        return config;
    }

    public IpStackType getFirstSource() {
        return firstSource;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public IpStackType getSecondSource() {
        return secondSource;
    }

    public List<String> getSuccessUrls() {
        // Returns the holder's own list, so changes a caller makes are visible here.
        return successUrls;
    }

    public List<String> getFailureUrls() {
        return failureUrls;
    }

    public void setConfig(ResponseListener config) {
        this.config = config;
    }

    public void setFirstSource(IpStackType firstSource) {
        this.firstSource = firstSource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondSource(IpStackType secondSource) {
        this.secondSource = secondSource;
    }
}
