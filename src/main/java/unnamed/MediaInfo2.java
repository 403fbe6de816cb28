/*
 * Read-only view of a media item's availability, URL, MIME type, status, etag and length.
 */
package unnamed;

public interface MediaInfo2 {

    boolean isAvailable();

    String getUrl();

    String getMimeType();

    int getStatus();

    String getEtag();

    long getLength();

}
