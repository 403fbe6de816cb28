/*
 * Identifies a resource for caching by its URL plus request headers. Each constructor sets exactly
 * one of url or stringUrl, and getUrlString turns either one into the same string. That string
 * drives equality, hashing and the disk-cache digest. The escaped form and the parsed URL are
 * built lazily on the first toUrl call and then kept.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlCacheKey implements CacheKey2 {
    @Nullable
    private final URL url;
    @Nullable
    private final String stringUrl;
    private final Headers headers;
    /**
     * Lazily filled with the bytes of the unescaped URL string in CacheKey2.CHARSET.
     */
    @Nullable
    private volatile byte[] cachedKeyBytes;
    @Nullable
    private String cachedUrlString;
    @Nullable
    private URL cachedUrl;
    /**
     * 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every call.
     */
    private int cachedHash;

    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(String url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlCacheKey(String stringUrl, Headers headers) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(stringUrl);
        this.headers = Preconditions.checkNotNull(headers);
    }

    public String getUrlString() {
        return stringUrl != null ? stringUrl : Preconditions.checkNotNull(url).toString();
    }

    public Map<String, String> getHeaders() {
        return this.headers.getHeaders();
    }

    public URL toUrl() throws MalformedURLException {
        return this.getUrlObject();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(this.getCacheKeyBytes());
    }

    private byte[] getCacheKeyBytes() {
        if (this.cachedKeyBytes == null) {
            this.cachedKeyBytes = this.getUrlString().getBytes(CacheKey2.CHARSET);
        }
        return this.cachedKeyBytes;
    }

    private String getEscapedUrl() {
        if (TextUtils.isEmpty(this.cachedUrlString)) {
            String unescapedUrl = this.stringUrl;
            if (TextUtils.isEmpty(unescapedUrl)) {
                unescapedUrl = Preconditions.checkNotNull(this.url).toString();
            }
            this.cachedUrlString = Uri.encode(unescapedUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return this.cachedUrlString;
    }

    private URL getUrlObject() throws MalformedURLException {
        if (this.cachedUrl == null) {
            this.cachedUrl = new URL(this.getEscapedUrl());
        }
        return this.cachedUrl;
    }

    @Override
    public String toString() {
        return this.getUrlString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlCacheKey) {
            UrlCacheKey other = (UrlCacheKey)o;
            // A key built from a URL and one built from its string form are equal when the strings
            // and headers match.
            return this.getUrlString().equals(other.getUrlString()) && this.headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = this.getUrlString().hashCode();
            // The hash is 31 times the URL-string hash plus the headers' hash, which matches what
            // equals compares.
            this.cachedHash = 31 * this.cachedHash + this.headers.hashCode();
        }
        return this.cachedHash;
    }
}
