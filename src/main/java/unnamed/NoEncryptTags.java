/*
 * Holds a single string constant, joined from literal pieces at compile time.
 */
package unnamed;

public class NoEncryptTags {

    public static final String noEncryptTag = "cm" + "_" + "no" + "_" + "encry" + "pt" + "_" + "native" + "_" + "tag" + "_" + "20220105";
}
