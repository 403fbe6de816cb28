package unnamed;

import java.util.List;

public class ResponseWrapper<T> {
    @JsonName("errors")
    private List<Object> errors;

    /**
     * The result is typed as Object, not T. errors has no accessor here.
     */
    public final Object getData() {
        return data;
    }

    @JsonName("data")
    private T data;
}
