/*
 * A country calling-code picker screen. onCreate inflates and stores the binding and then wires it
 * up. The view model is built from two lists passed in the intent. Tapping the search field drives
 * the view model's loadingFlow, whose observer switches a query-result fragment, focus and the
 * keyboard on or off. Typing feeds findFlowCountryCallings and adds or removes a trailing clear
 * drawable. When the view model emits a selection, the activity returns it with result code 1,
 * finishes, and posts the same value on an event channel.
 */
package com.netease.bae.user.page

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.user.databinding.CountrySelectBinding
import com.netease.bae.user.page.fragment.LoginSelectCountryQueryFragment
import com.netease.bae.user.page.vm.CountryCodeViewModel
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.UIUtil
import unnamed.ActivityToolbarPlugin
import unnamed.DrawableIds3
import unnamed.IndexProvider
import unnamed.ServiceLocator
import unnamed.StringResources6
import unnamed.ViewIds4
import unnamed.hideFragment
import unnamed.showFragment

class LoginSelectCountryActivity: ActivityBase() {

    private var binding: CountrySelectBinding? = null

    private var queryFragment: LoginSelectCountryQueryFragment? = null

    /**
     * Built lazily on first access, which happens inside bindListeners after onCreate, so the
     * intent is readable. Missing intent lists become empty lists. The factory reflectively calls
     * a constructor taking two ArrayLists, so CountryCodeViewModel must declare one or creation
     * throws.
     */
    private val viewModel: CountryCodeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val callingCodes = intent?.getParcelableArrayListExtra<CountryCalling>(
                    "extra_country_callings"
                )
                val hotCallings = intent?.getParcelableArrayListExtra<CountryCalling>(
                    "extra_hot_country_callings"
                )
                return modelClass.getConstructor(ArrayList::class.java, ArrayList::class.java)
                    .newInstance(callingCodes ?: ArrayList<CountryCalling>(), hotCallings ?: ArrayList<CountryCalling>())
            }
        }).get(CountryCodeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewBinding = CountrySelectBinding.inflate(LayoutInflater.from(this))
        // binding is stored before bindListeners runs, because bindListeners reads it and skips
        // all view wiring when it is null.
        binding = viewBinding

        setContentView(viewBinding.root)

        bindListeners()

    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setShowToolbar(true)
            setTitle(resources.getString(StringResources6.account_selectCountryTitle))
        }
    }

    private fun bindListeners() {
        val viewBinding = binding
        if (viewBinding != null) {

            viewBinding.lifecycleOwner = this

            // True enters search mode: the query fragment is created and placed into
            // frameQueryResult only the first time, then shown, and the field takes focus and the
            // keyboard. False clears the text, which through the watcher re-runs the search with
            // empty text, then hides the fragment and drops focus and keyboard.
            viewModel.loadingFlow.observe(this) {
                if (it) {
                    if (queryFragment == null) {
                        queryFragment = LoginSelectCountryQueryFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(ViewIds4.frameQueryResult, queryFragment!!)
                            .commit()
                    }
                    queryFragment?.showFragment(this)
                    viewBinding.searchInput.isFocusable = true
                    viewBinding.searchInput.requestFocus()
                    viewBinding.searchInput.isFocusableInTouchMode = true

                    UIUtil.showKeyboard(this, viewBinding.searchInput)
                } else {
                    viewBinding.searchInput.setText("")
                    queryFragment?.hideFragment(this)
                    viewBinding.searchInput.isFocusable = false
                    UIUtil.hideKeyboard(this)
                }
            }

            // On finger-up, the tap position picks the mode, and slot 2 is the end drawable.
            // Example: a 48px clear icon, 12dp at 36px, a 1000px-wide field with left 0. Here rawX
            // + 84 - 1000 >= 0 holds from rawX 916 on, so taps in the last 84px leave search mode
            // and all others enter it. With no end drawable every tap enters it.
            viewBinding.searchInput.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val drawable = viewBinding.searchInput.compoundDrawables[2]?.bounds
                    drawable?.let {
                        val clearWidth = it.right - it.left
                        // A tap within the trailing drawable's width plus some slack counts as a tap on it
                        if (event.rawX + (clearWidth + DimensionUtils.dpToPx(12f)) - viewBinding.searchInput.measuredWidth >= viewBinding.searchInput.left) {
                            viewModel.hideLoading()
                        } else {
                            viewModel.showLoading()
                        }
                    } ?: viewModel.showLoading()
                }
                // Returning false leaves the touch unconsumed, so the field still handles cursor
                // placement and focus itself.
                return@setOnTouchListener false
            }

            viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Every text change goes to the view model's search. The end slot then follows the
                // text: img_close is set when text appears and removed when it empties, each only
                // if the slot's state differs. Slots 0, 1 and 3 are passed back unchanged.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.findFlowCountryCallings(s.toString())
                    if (s != null) {
                        if (s.isNotEmpty()) {
                            if (viewBinding.searchInput.compoundDrawables[2] == null) {
                                val clearDrawable = ResourcesCompat.getDrawable(
                                    resources,
                                    DrawableIds3.img_close,
                                    null
                                )
                                viewBinding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                                    viewBinding.searchInput.compoundDrawables[0],
                                    viewBinding.searchInput.compoundDrawables[1],
                                    clearDrawable,
                                    viewBinding.searchInput.compoundDrawables[3]
                                )
                            }
                        } else {
                            if (viewBinding.searchInput.compoundDrawables[2] != null) {
                                viewBinding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                                    viewBinding.searchInput.compoundDrawables[0],
                                    viewBinding.searchInput.compoundDrawables[1],
                                    null,
                                    viewBinding.searchInput.compoundDrawables[3]
                                )
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        // Runs even when binding is null; the safe calls inside then do nothing.
        setupCountryList()

        // A selection is returned under "extra_select_calling_code" with result code 1 and the
        // screen finishes. The same value is also posted under
        // "key_invite_bind_phone_select_country", so subscribers to that key receive it too.
        viewModel.selectedCountryCallingFlow.observe(this) {
            val data = Intent().apply {
                putExtra("extra_select_calling_code", it)
            }
            setResult(1, data)
            finish()

            ServiceLocator.getService(IEventCenter::class.java)
                .get<Any>("key_invite_bind_phone_select_country")
                .post(it)
        }
    }

    private fun setupCountryList() {
        // The list receives the full countryCallings plus an IndexProvider. Each getIndexMap call
        // asks the view model again, so the index follows whatever grouping it returns at that
        // moment.
        binding?.countryListView?.setData(viewModel.countryCallings, object : IndexProvider<CountryCalling>() {
            override fun getIndexMap(): Map<String, List<CountryCalling>>? {
                return viewModel.getGroupedCountryCallingsFlow()
            }
        })
    }

    companion object
}
