/*
 * A nickname editing screen. onCreate sets the layout, adds a Save button to the toolbar, prefills
 * the input from the "extra_name" extra, and observes the view model's data source. Tapping Save
 * trims the text and passes it to checkNickname. On success, the activity returns the resource's
 * param2 under "extra_name" with result code 1 and finishes. While the user types, the button's
 * enabled state is handed to NameTextWatcher.
 */
package com.netease.bae.user.page

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.bae.user.page.vm.LoginSettingNameViewModel
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setMarginEnd
import unnamed.ActivityToolbarPlugin
import unnamed.BaseDataObserver
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.LayoutRes6
import unnamed.Resource
import unnamed.StringResources6
import unnamed.ViewIds4
import utils.setPaddingEnd
import utils.setPaddingStart

class LoginSettingNameActivity: ActivityBase() {
    private val viewModel: LoginSettingNameViewModel by lazy {
        ViewModelProvider(this).get(LoginSettingNameViewModel::class.java)
    }

    /**
     * These lazy views must not be read before setContentView in onCreate, since findViewById
     * returns null then and the non-null property would fail.
     */
    private val container: ConstraintLayout by lazy {
        findViewById(ViewIds4.editContainer)
    }
    private val nameInput: EditText by lazy {
        findViewById(ViewIds4.editName)
    }
    private val deleteIcon: ImageView by lazy {
        findViewById(ViewIds4.imgDelete)
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setShowToolbar(true)
            setTitle(getString(StringResources6.account_nicknamePlaceholder))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes6.activity_login_setting_name)
        // Called after setContentView because it reads the lazy views above.
        setupSaveButton()
        // Only onSuccess is overridden. The returned name comes from the resource's param2, not
        // from the input field.
        viewModel.dataSource.observe2(this, object : BaseDataObserver<String, Any>(this) {
            override fun onSuccess(el: Resource<String, Any>?) {
                super.onSuccess(el)
                setResult(1, Intent().also {
                    it.putExtra("extra_name", el?.param2)
                })
                finish()
            }
        })
    }

    private fun setupSaveButton() {
        val saveBtn = BaeNormalBtn(this)
        container.background = GradientBuilder.solid(Color.WHITE)
            .withCorner(CornerRadius.Corners.all(8f))
            .build()
        // The button goes straight into the toolbar at 32dp high, pinned to the end and centred
        // vertically. This call and the margin below are skipped if immersiveHelper or its toolbar
        // is null.
        immersiveHelper?.toolbar?.addView(saveBtn, Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(32f)
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        })

        val dimension = DimensionUtils.dpToPx(12f)
        saveBtn.setPaddingStart(dimension)
        saveBtn.setPaddingEnd(dimension)

        immersiveHelper?.toolbar?.setMarginEnd(DimensionUtils.dpToPx(20f))

        saveBtn.setText(getString(StringResources6.common_save))
        saveBtn.isEnabled = false
        saveBtn.setOnClickListener {
            // Leading and trailing whitespace is stripped, so "  Ann " is checked as "Ann" and an
            // all-space entry becomes empty.
            val nickname = nameInput.text.toString().trimStart().trimEnd()
            viewModel.checkNickname(nickname)
        }

        deleteIcon.setOnClickListener {
            nameInput.setText("")
        }

        // A missing extra becomes empty text, and the cursor goes to its end. Save starts enabled
        // only for a non-empty prefill. The watcher is attached after setText, so the prefill
        // itself does not reach it.
        val name = intent.getStringExtra("extra_name") ?: ""
        nameInput.setText(name)
        nameInput.setSelection(name.length)
        saveBtn.isEnabled = name.isNotEmpty()
        nameInput.addTextChangedListener(NameTextWatcher(saveBtn, this))
    }

    companion object
}
