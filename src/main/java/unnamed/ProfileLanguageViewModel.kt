/*
 * Exposes the languages from Language.map as ProfileLanguage items, built once at creation.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.netease.appservice.language.Language
import com.netease.bae.user.meta.ProfileLanguage

class ProfileLanguageViewModel : ViewModel() {

    val languages = Language.map.languageItems().map { ProfileLanguage(it.name, it.android) }
}
