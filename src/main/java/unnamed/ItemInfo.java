package unnamed;

/**
 * One address that the preload service hands back for a stream: its url, the CDN that serves it,
 * the time the lookup took, its priority and its serial number.
 */
public class ItemInfo {
    public String url;
    public String endText;
    public long startPosition;
    public int level;
    public long endPosition;
}
