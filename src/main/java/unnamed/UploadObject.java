/*
 * Holds the details of one upload target and builds them from a JSON object. fromJson requires
 * bucket, objectKey and token, then fills in the resource id and the optional object id and
 * download URL; the file name, file type and callback URL are left for callers to set.
 * getObjectPath joins the bucket and key into one path.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadObject {

    private String objectKey;
    private String bucket;
    private String token;
    private long resourceId;
    private String objectId;
    private String fileName;
    private String fileType;
    private String callbackUrl;
    private String downloadUrl;

    public static UploadObject fromJson(JSONObject objectJson) throws JSONException {
        // isNull is true for a missing key as well as for a JSON null, so either case for any of
        // the three required keys throws.
        if (objectJson.isNull("bucket")
                || objectJson.isNull("objectKey")
                || objectJson.isNull("token")) {
            throw new JSONException("UploadObject not valid!");
        }
        UploadObject object = new UploadObject();
        object.setBucket(objectJson.getString("bucket"));
        object.setObjectKey(objectJson.getString("objectKey"));
        object.setToken(objectJson.getString("token"));
        // resourceId is preferred. docId is read as a string and parsed, so a non-numeric docId
        // throws NumberFormatException rather than JSONException. With neither key present, the id
        // stays 0.
        if (!objectJson.isNull("resourceId")) {
            object.setResourceId(objectJson.getLong("resourceId"));
        } else if (!objectJson.isNull("docId")) {
            long docId = Long.parseLong(objectJson.getString("docId"));
            object.setResourceId(docId);
        }
        // Optional fields are set only when present and not null; otherwise they stay null.
        if (!objectJson.isNull("objectId")) {
            object.setObjectId(objectJson.optString("objectId"));
        }
        if (!objectJson.isNull("downloadUrl")) {
            object.setDownloadUrl(objectJson.optString("downloadUrl"));
        }
        return object;
    }

    public String getObjectPath() {
        // Example: bucket "img" and objectKey "a.png" give "img/a.png"; a null or empty part gives
        // null.
        if (!TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(objectKey)) {
            return bucket + "/" + objectKey;
        }
        return null;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getToken() {
        return token;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
