/*
 * Screen for switching mock mode on and off and listing the APIs that MockManager can mock. At
 * start the experiment value comes from the incoming intent's query, or else from the stored
 * settings. The switch and an email dialog then save or clear the stored mock URL. The toasts tell
 * the user that changes take effect only after the app restarts.
 */
package com.netease.cloudmusic.mock.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.netease.cloudmusic.utils.UIUtil

import kotlinx.android.synthetic.main.activity_mock_platform.*

import unnamed.MockManager
import unnamed.R

class MockPlatformActivity : AppCompatActivity() {
    private val self: MockPlatformActivity = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Mock工作台"
        setContentView(R.layout.activity_mock_platform)
        val data = intent.data
        // When the launch URI carries an experiment parameter, the whole URI is saved, not only
        // the parameter value.
        val params = MockManager.parseQuery(data)
        var url = ""
        if (params.containsKey("experiment")) {
            url = "" + params["experiment"]
            MockManager.saveMockUrl(this, data!!.toString())
            showToast("mock设置已打开，重启应用后生效")
        } else if (MockManager.isMockEnabled(self)) {
            url = MockManager.getExperiment(this)
        }
        if (!TextUtils.isEmpty(url)) {
            mockSwitcher.isChecked = true
            // A value without "@" gets the default domain appended, e.g. "abc" becomes "abc@" plus
            // that domain; "a@b" is kept as is.
            val email = if (url.contains("@")) url.toString() else "${url}@corp.example"
            corpTv.text = email
        }
        // The listener is attached after the initial check above, so restoring the state does not
        // open the dialog. Unchecking the switch in code later still runs the off branch, which
        // clears the saved URL and shows the "closed" toast.
        mockSwitcher.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示对话框让用户输入邮箱
                showEmailInputDialog()
            } else {
                if (!isChecked) {
                    MockManager.saveMockUrl(self, null)
                    corpTv.text = ""
                    showToast("mock设置已关闭，重启应用后生效")
                }
            }
        }
        apiListRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        apiListRv.addItemDecoration(SpacingDecoration())
        apiListRv.adapter = ApiListAdapter(MockManager.getMockApis())
    }

    private fun showEmailInputDialog() {
        val input = EditText(this)
        // The input is prefilled with the currently stored experiment.
        input.setText(MockManager.getExperiment(self))
        createDialogBuilder(this)
            .title("请输入邮箱前缀或完整邮箱")
            .customView(input, true)
            .positiveText("确定")
            .negativeText("取消")
            .cancelable(false)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog) {
                    super.onPositive(dialog)
                    val text = input.text
                    if (TextUtils.isEmpty(text)) {
                        showToast("输入不能为空")
                        // Unchecking here goes through the switch listener, which also clears the
                        // stored mock URL.
                        mockSwitcher.isChecked = false
                        return
                    }
                    // 简单的判断是否包含 @ 符号
                    val email =
                            if (text.contains("@")) {
                                text.toString()
                            } else {
                                "${text}@corp.example"
                            }

                    // 保存设置
                    var uri = Uri.Builder().authority("gatewayLab/open")
                        .appendQueryParameter("experiment", email).build()
                    corpTv.text = email
                    MockManager.saveMockUrl(self, uri.toString())
                    dialog.dismiss()
                    showToast("mock设置已打开，重启应用后生效")
                    dialog.dismiss()
                }

                override fun onNegative(dialog: MaterialDialog) {
                    super.onNegative(dialog)
                    // Cancelling reverts the switch, and the listener then clears the saved
                    // setting.
                    mockSwitcher.isChecked = false
                    dialog.dismiss()
                }
            })
            .build().show()
        // The keyboard is requested right after the dialog is shown so the user can type at once.
        UIUtil.showKeyboard(this, input)
    }


    fun createDialogBuilder(context: Context?): MaterialDialog.Builder {
        // The context must be non-null, or the !! assertion throws.
        val builder = MaterialDialog.Builder(context!!)
        builder.theme(Theme.LIGHT)
        return builder
    }

    /**
     * The set is copied into a list once, so rows can be indexed by position. Display order
     * follows the set's iteration order, and later changes to the set are not shown.
     */
    class ApiListAdapter(private var apis: LinkedHashSet<String>) : RecyclerView.Adapter<SimpleHolder>() {
        private var items = ArrayList<String>()

        init {
            for (o in apis) {
                items.add(o)
            }
        }

        override fun onBindViewHolder(holder: SimpleHolder, position: Int) {
            // The cast relies on onCreateViewHolder always creating a bare TextView.
            val v = holder.itemView as TextView
            v.text = items[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleHolder {
            val textView = TextView(parent.context)
            return SimpleHolder(textView)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object
}
