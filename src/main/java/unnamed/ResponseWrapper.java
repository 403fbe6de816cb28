/*
 * Gson-mapped response holding an errors list and a generic data payload, which getData returns as
 * Object.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseWrapper<T> {
    @SerializedName("errors")
    private List<Object> errors;

    public final Object getData() {
        return data;
    }

    @SerializedName("data")
    private T data;
}
