/*
 * A dialog listing the languages held by the activity-scoped ProfileLanguageViewModel, in a list
 * with rounded top corners and dividers. createContentView inflates the binding into the field and
 * then runs initViews. initViews marks the language from the arguments, or the first one, as
 * selected. Tapping a row sends the choice to UserProfileInitViewModel.updateLanguage and closes
 * the dialog, and the close control only dismisses it.
 */
package com.netease.bae.user.page.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.user.databinding.FragmentUserLanguageSelectedBinding
import com.netease.bae.user.page.vm.UserProfileInitViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.AppColors
import unnamed.BottomDialogConfig
import unnamed.ColorDividerDecoration
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ProfileLanguageViewModel

class UserLanguageSelectedFragment : CommonDialogFragment() {

    private var binding: FragmentUserLanguageSelectedBinding? = null
    /**
     * The two callback values go to updateLanguage in reverse order. If the fragment has no
     * activity, nothing is updated and the dialog stays open.
     */
    private val adapter = ProfileLanguageAdapter { language, code ->
        activity?.let {
            ViewModelProvider(it).get(UserProfileInitViewModel::class.java).updateLanguage(code, language)
            dismiss()
        }
    }
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(ProfileLanguageViewModel::class.java)
    }
    private val viewModel by viewModelLazy

    private fun initViews() {
        // Returns early unless createContentView has already set binding.
        binding ?: return
        binding!!.setClickListener(::onCloseClick)
        // The top corners get a 16 radius and the bottom corners stay square.
        binding!!.list.background = GradientBuilder.solid(resources.getColor(AppColors.b2))
            .withCorner(CornerRadius.Corners.of(16f, 16f, 0f, 0f))
            .build()
        binding!!.list.adapter = adapter
        binding!!.list.layoutManager = LinearLayoutManager(context)

        context?.let {
            val decoration = ColorDividerDecoration(it, 0, 20f, 20f)
            decoration.setDrawable(ColorDrawable(resources.getColor(AppColors.b_5)))
            binding!!.list.addItemDecoration(decoration)
        }

        val languages = viewModel.languages
        // Without an EXTRA_LANGUAGE argument, the first entry's language is used, or an empty
        // string if it is null, so languages must then be non-empty. For example, with languages
        // [en, fr] and no argument, "en" is marked selected.
        val selectedLanguage = arguments?.getString(EXTRA_LANGUAGE) ?: languages[0].language.orEmpty()
        adapter.updateLanguages(languages,selectedLanguage)
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            dimAmount = 0.6f
            dimEnabled = true
            background = ColorDrawable(Color.TRANSPARENT)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = FragmentUserLanguageSelectedBinding.inflate(inflater, container, false)
        initViews()
        return binding!!.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * Argument key for the currently selected language
         */
        private val EXTRA_LANGUAGE = "extra_language"

        /**
         * Exposes the private key so callers can put the current language into the arguments under
         * the same name that initViews reads.
         */
        fun getExtraLanguage(): String {
            return EXTRA_LANGUAGE
        }
    }
}
