/*
 * Holds the shapes and width of one character in a given font family and style, and builds a hash
 * from character, style and family that callers can compute without an instance.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {
    private final char character;
    private final String fontFamily;
    private final double size;
    private final String style;
    private final List<ShapeGroupContent> shapes;
    private final double width;

    public FontCharacter(List<ShapeGroupContent> shapes, char character, double size, double width, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * This method is static so a lookup key can be built before any FontCharacter exists, and
     * hashCode returns the same value. For 'A' (65) the result is 62465 + 31*style.hashCode() +
     * fontFamily.hashCode(), and it wraps on int overflow. A null style or fontFamily throws
     * NullPointerException.
     */
    public static int computeHash(char character, String style, String fontFamily) {
        return ((((character + 0) * 31) + style.hashCode()) * 31) + fontFamily.hashCode();
    }

    public List<ShapeGroupContent> getShapes() {
        return this.shapes;
    }

    public double getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        return computeHash(this.character, this.style, this.fontFamily);
    }
}
