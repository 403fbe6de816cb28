package unnamed;

public interface LibraryLoader {

    /**
     * Loads the library identified by name. How the name maps to a file is up to the
     * implementation.
     */
    void loadLibrary(String name);
}
