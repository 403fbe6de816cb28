/*
 * Contract for creating a LiveData that reports, as a Resource of String and JSONObject, the
 * outcome for a publish task id and draft entity.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import org.json.JSONObject

interface PublishDraftProvider {
    fun createDraftLiveData(taskId: String, entity: PublishDraftEntity): LiveData<Resource<String, JSONObject>>
}
