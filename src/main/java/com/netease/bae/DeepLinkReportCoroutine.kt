/*
 * Uploads a JSON payload and passes the upload result to ClearAfDataAction.clearAfData, which
 * empties the stored af_data preference.
 */
package com.netease.bae

import com.netease.appcommon.init.UploadDataSource
import com.netease.cloudmusic.core.framework.observeForeverDefault
import org.json.JSONObject

suspend fun deepLinkReportCoroutine(
    uploadDataSource: UploadDataSource,
    jsonObj: JSONObject
) {
    uploadDataSource.upload(jsonObj).observeForeverDefault(
        true,
        false,
        ClearAfDataAction::clearAfData
    )
}
