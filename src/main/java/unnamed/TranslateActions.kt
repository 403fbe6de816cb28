/*
 * Declares what a translation feature provides: a translate request for a keyed text message, a
 * live stream of translation resources, the default setting as mutable live data, and data sources
 * for translating and for reading and changing settings.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.translate.GetSettingDataSource
import com.netease.bae.message.impl.translate.ModifySettingDataSource
import com.netease.bae.message.impl.translate.TranslateDataSource
import com.netease.bae.message.impl.translate.meta.TranslateResult

interface TranslateActions {

    fun translate(
        key: String, msg: TextMessage,
        saveOnly: Boolean = false, forceDelete: Boolean = false
    )

    fun getManyTranslateSource(): LiveData<Resource<TextMessage, TranslateResult>>

    val defaultSetting: MutableLiveData<Int>

    val translateDataSource: TranslateDataSource
    val getSettingDataSource: GetSettingDataSource
    val modifyDataSource: ModifySettingDataSource
}
