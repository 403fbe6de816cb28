/*
 * Mutable holder for an id, title, header, footer, image URL, subtitle and image item list, with
 * one shared static INSTANCE. Every field has a setter, but only id and footer can be read back
 * here.
 */
package unnamed;

import java.util.List;

public class PingResult {
    private String id;
    private  String title;
    private  DoubleRect header;
    private  SizeConfig footer;

    private  String imageUrl;
    private  String subtitle;
    private  List<ImageSpec> items;

    /**
     * One object created at class load; setters called on it change what every user of INSTANCE
     * sees.
     */
    public static final PingResult INSTANCE = new PingResult();

    public SizeConfig getFooter() {
        return footer;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFooter(SizeConfig footer) {
        this.footer = footer;
    }

    public void setHeader(DoubleRect header) {
        this.header = header;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setItems(List<ImageSpec> imgItems) {
        this.items = imgItems;
    }
}
