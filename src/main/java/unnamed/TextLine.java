/*
 * Holds a piece of text with its x and y position and tests whether another string matches it,
 * ignoring case and one trailing carriage return on the stored text.
 */
package unnamed;

public class TextLine {

    public final float xPos;
    public final float yPos;
    private final String text;

    public TextLine(String text, float xPos, float yPos) {
        this.text = text;
        this.yPos = yPos;
        this.xPos = xPos;
    }

    public boolean matchesLine(String text) {

        if(this.text.equalsIgnoreCase(text))
            return true;

        if(this.text.endsWith("\r")) {
            if(this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(text))
                return true;
        }
        return false;
    }

}
