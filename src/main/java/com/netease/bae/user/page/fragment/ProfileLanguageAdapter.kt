/*
 * Shows profile languages with one selected entry and reports the tapped entry's name and code
 * through click. updateLanguages marks the entries whose code matches the given code and replaces
 * the list. Each view holder gets the same handler, which moves the selection and redraws the old
 * and new rows.
 */
package com.netease.bae.user.page.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.databinding.LayoutItemProfileLanguageBinding
import com.netease.bae.user.meta.ProfileLanguage
import java.util.Locale

class ProfileLanguageAdapter(
    val click: (language: String, languageCode: String) -> Unit
) :
    RecyclerView.Adapter<ProfileLanguageVH>() {

    private val languages = mutableListOf<ProfileLanguage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileLanguageVH {
        val binding = LayoutItemProfileLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The old index is read before the new flag is set, or indexOfFirst could return the
        // tapped row. If the same row is tapped twice, lastSelectPos equals position, so the flag
        // stays true.
        val itemClick: (ProfileLanguage, Int) -> Unit = { item, position ->
            val lastSelectPos = languages.indexOfFirst { it.selected == true }
            languages[position].selected = true
            notifyItemChanged(position)

            if (lastSelectPos != -1) {
                // the previously selected item is no longer selected
                if (lastSelectPos != position) {
                    languages[lastSelectPos].selected = false
                }
                notifyItemChanged(lastSelectPos)
            }

            languages[position].name?.let { language ->
                languages[position].language?.let {
                    click.invoke(language, it)
                }
            }
        }
        return ProfileLanguageVH(binding, itemClick)
    }

    fun updateLanguages(languages: List<ProfileLanguage>, languageCode: String) {
        languages.forEach {
            // Both sides are uppercased, so code "en" selects language "EN". A null language never
            // matches.
            it.selected = it.language?.uppercase(Locale.getDefault()) ==
                    languageCode.uppercase(Locale.getDefault())
        }
        this.languages.clear()
        this.languages.addAll(languages)
    }

    override fun onBindViewHolder(holder: ProfileLanguageVH, position: Int) {
        holder.bind(languages[position], position)
    }

    override fun getItemCount() = languages.size
}
