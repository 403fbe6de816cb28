/*
 * Abstract writer that emits JSON to a Gson JsonWriter, with a static slot for one shared
 * instance.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonWriteAdapter {
    public static JsonWriteAdapter instance;

    public abstract void write(com.google.gson.stream.JsonWriter writer) throws IOException;
}
