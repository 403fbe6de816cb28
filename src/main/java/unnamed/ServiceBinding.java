/*
 * Describes how a service key maps to an implementation, given either as a Class or as a class
 * name, and whether that implementation is a singleton. The Class form throws unless both key and
 * class are non-null. The name form throws on a null or empty name and falls back to the name as
 * the key.
 */
package unnamed;

public class ServiceBinding {

    private final String key;
    private final String implementationName;
    private final Class implementationClass;

    private final boolean singleton;

    public ServiceBinding(String key, Class implementation, boolean singleton) {
        if (key == null || implementation == null) {
            throw new RuntimeException("key和implementation不应该为空");
        }
        this.key = key;
        // With a Class, toString returns this empty name.
        this.implementationName = "";
        this.implementationClass = implementation;
        this.singleton = singleton;
    }

    public ServiceBinding(String key, String implementation, boolean singleton) {
        if (isNullOrEmpty(implementation)) {
            throw new RuntimeException("implementation不应该为空");
        }
        // Example: key null or empty with name "X" stores "X" as the key.
        this.key = isNullOrEmpty(key) ? implementation : key;
        this.implementationName = implementation;
        this.implementationClass = null;
        this.singleton = singleton;
    }

    private static boolean isNullOrEmpty(String content) {
        return content == null || content.length() == 0;
    }

    public Class getImplementationClass() {
        return implementationClass;
    }

    public boolean isSingleton() {
        return singleton;
    }

    @Override
    public String toString() {
        return implementationName;
    }
}
