/*
 * Listener for draft events. Every event carries a draftId except onDraftCleared, which has none.
 * None of the nine methods has a default body, so implementers must handle all of them.
 */
package unnamed

import com.netease.cloudmusic.core.publish.base.data.PublishDraftState

interface PublishDraftCallback {
    fun onDraftCreated(draftId: String)

    fun onDraftSaved(draftId: String)

    fun onDraftStateUpdated(draftId: String, stateData: PublishDraftState)

    fun onUploadProgress(draftId: String, progress: Float)

    fun onCoverProgress(draftId: String, progress: Float)

    fun onDraftCleared()

    fun onDraftDeleted(draftId:String)

    fun onStateChanged(draftId: String, stateData: PublishDraftState)

    fun onTitleChanged(draftId: String, title: String)
}
