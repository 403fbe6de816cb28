// Stand-in for the Zego mini-game engine (im.zego.minigameengine): a plain engine with no game runtime, so no game loads.
package im.zego.minigameengine.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.FieldAlias;

/** The engine's JSON: fields go by their @FieldAlias name where they have one. */
public class JsonUtils {
    public static final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(f -> {
                FieldAlias alias = f.getAnnotation(FieldAlias.class);
                return alias != null ? alias.value() : f.getName();
            })
            .create();

    private JsonUtils() {
    }
}
