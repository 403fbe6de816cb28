package unnamed;

import org.json.JSONException;

/**
 * Interface for converting Java POJOs (Plain-Old Java Objects) into JSON strings and vise-versa.
 */
public interface JsonConverter {

    /**
     * Convert a Java POJO (Plain-Old Java Object) into a JSON string.
     *
     * @param src Object to be converted to JSON string.
     * @return String containing a JSON representation of the POJO.
     */
    String toJson(UploadObject src);

    /**
     * Convert a JSON string into an instance of a POJO (Plain-Old Java Object).
     *
     * @param json Serialized version of the POJO object in question.
     * @return An instance of the corresponding POJO object.
     * @throws JSONException Thrown if the JSON string is not a valid and/or corresponding POJO object.
     */
    UploadObject fromJson(String json) throws JSONException;
}
