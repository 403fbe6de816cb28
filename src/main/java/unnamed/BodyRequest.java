/*
 * Request base whose buildRequestBody chooses among three body shapes. A RequestBody preset by
 * setBody wins outright. Otherwise, text from setTextBody is sent as JSON, and it is wrapped in a
 * multipart form together with the form parameters when any parameters exist. With no text, the
 * form-encoded parameters alone are sent. Subclasses can change the choice by overriding
 * getRequestParams, hasBody or isMultipart.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<R extends BaseRequest> extends BaseRequest<R> {

    protected MediaType mMediaType;
    protected String mContent;

    protected RequestBody mBody;

    public BodyRequest(String url) {
        super(url);
    }

    public BodyRequest(String url, Map<String, ?> params) {
        super(url, params);
    }

    @Override
    public RequestBody buildRequestBody() {
        // A body from setBody bypasses the content, the media type and the parameters entirely.
        if (mBody != null) {
            return mBody;
        }
        RequestBody body = null;
        if (hasBody()) {
            body = RequestBody.create(mMediaType, mContent);
        }

        if (body != null) {
            // Example: setTextBody("{}") plus one parameter yields a two-part form holding the
            // JSON part and the form part.
            if (isMultipart()) {
                FormBody formBody = buildFormBody();
                return new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(body)
                        .addPart(formBody)
                        .build();
            } else {
                return body;
            }
        } else {
            return buildFormBody();
        }
    }

    @NonNull
    private FormBody buildFormBody() {
        return getRequestParams().toFormBody();
    }

    protected RequestParams getRequestParams() {
        return headers;
    }

    protected boolean hasBody() {
        return mContent != null && mMediaType != null;
    }

    protected boolean isMultipart() {
        return getRequestParams().hasParams();
    }


    public R setTextBody(String body) {
        mContent = body;
        mMediaType = RequestParams.JSON_TYPE;
        return (R) this;
    }

    public R setBody(RequestBody body) {
        mBody = body;
        return (R) this;
    }
}
