/*
 * A serializable bean with getters and setters for the card, the placeholder list and the template
 * text. Every field starts null and no setter checks or copies its argument, so each getter can
 * return null.
 */
package meta;

import com.netease.cloudmusic.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * A template text with "{?}" markers, filled in order from placeholderList.
 */
public class TemplateCard implements INoProguard, Serializable {

    private Card card;
    private List<Placeholder> placeholderList;
    private String template;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public List<Placeholder> getPlaceholderList() {
        return placeholderList;
    }

    public void setPlaceholderList(List<Placeholder> placeholderList) {
        this.placeholderList = placeholderList;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
