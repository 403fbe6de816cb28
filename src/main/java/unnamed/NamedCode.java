/*
 * Holds an integer code and a name, both fixed at construction and read through getters.
 */
package unnamed;

public class NamedCode {
    private final int code;

    private final String name;

    public NamedCode(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
