package unnamed;

import java.io.IOException;

import okhttp3.Response;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

/**
 * Turns a raw response into T. ResponseException signals content that cannot be converted.
 */
public interface ResponseConverter<T> {
    T convert(BaseRequest baseRequest, Response raw) throws IOException, ResponseException;

}
