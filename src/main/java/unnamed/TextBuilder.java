/*
 * Replaces sb's range [startIndex, endIndex) in place, appends newChar and returns the text:
 * "abcd", 1, 3, "X", '!' gives "aXd!".
 */
package unnamed;

public abstract class TextBuilder {
    public static String replaceAndAppend(StringBuilder sb, int startIndex, int endIndex, String replacement, char newChar) {
        return sb.replace(startIndex, endIndex, replacement).append(newChar).toString();
    }
}
