/*
 * Builds a package-name constant when the class loads, by appending several short string fragments
 * with a StringBuilder.
 */
package unnamed;

public class SnapchatConstants {
    public static final String PACKAGE_NAME =
        new StringBuilder().append("com.s").append("na")
                .append("pc").append("ha").append("t.and")
                .append("ro").append("id").toString();
}
