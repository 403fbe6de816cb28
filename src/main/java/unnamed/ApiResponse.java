/*
 * Pairs a data value with a Retrofit Response, both held in public final fields.
 */
package unnamed;

import retrofit2.Response;

public class ApiResponse<T> {
    public final T data;
    public final Response response;

    public ApiResponse(T data, Response response) {
        this.data = data;
        this.response = response;
    }

}
