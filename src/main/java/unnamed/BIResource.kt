package unnamed

import com.alibaba.fastjson.JSONObject

/**
 * One resource that a BI event is about. The n-th resource of an event is written as
 * `_resource_n_id`, `_resource_n_type` and so on; fields left at "none" are not written.
 */
class BIResource(
    val isEncrypted: Boolean,
    val id: String?,
    val type: String?,
    val name: String?,
    val alg: String?,
    val scm: String?,
) {
    fun writeTo(result: JSONObject, index: Int) {
        val prefix = "_resource_${index}_"
        result.putNullable(prefix + "id", id)
        result.putNullable(prefix + "type", type)
        result.putNullable(prefix + "name", name)
        result.putNullable(prefix + "alg", alg)
        result.putNullable(prefix + "scm", scm)
        if (isEncrypted) {
            result[prefix + "encrypted"] = "1"
        }
    }
}
