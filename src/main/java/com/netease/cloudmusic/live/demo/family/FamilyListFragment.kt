/*
 * Shows the paged family list and reports the outcome of family join requests. FamilyListHelper is
 * added in onCreate and owns the list, and its view model is the same activity-scoped FamilyListVM
 * that familyVM returns. Join outcomes arrive on two paths. The view model's join source is
 * observed and turned into toasts or an apply dialog. A broadcast carrying an apply result is
 * parsed and passed to swapJoinState.
 */
package com.netease.cloudmusic.live.demo.family

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.databinding.FragmentFamilyListBinding
import com.netease.cloudmusic.live.demo.family.meta.JoinResult
import com.netease.cloudmusic.live.demo.family.meta.ReqPage
import com.netease.cloudmusic.live.demo.family.vm.FamilyListVM
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.register
import org.json.JSONObject
import unnamed.LayoutIds5
import unnamed.Resource
import unnamed.StringResourceIds5

class FamilyListFragment : FragmentBase() {
    private var binding: FragmentFamilyListBinding? = null

    /**
     * The helper builds its view model under the "main" key, which is the key that
     * subscribeViewModel and loadData look up.
     */
    private val listHelper = FamilyListHelper(FamilyListVM::class.java, LayoutIds5.fragment_family_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(listHelper)
    }

    override fun onCreateViewInner(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        binding = FragmentFamilyListBinding.inflate(inflater)

        // Registers on the host activity for the one action that joinFamilyReceive handles.
        joinFamilyReceive.register(
            requireActivity(),
            IntentFilter().apply {
                addAction("nmy_rn_event_family_apply_result")
            }
        )

        return binding!!.root
    }

    /**
     * Expects a "params" extra holding JSON, with a top-level "liveRoomNo" and a "result" string
     * that itself holds JSON with "code" and "preFamilyId". For example, params
     * {"result":"{\"code\":0,\"preFamilyId\":\"12\"}","liveRoomNo":"88"} leads to swapJoinState(0,
     * "12", "88"). A missing code gives an empty string, and toInt throws on it.
     */
    private val joinFamilyReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "nmy_rn_event_family_apply_result") {
                intent?.getStringExtra("params")?.let {
                    val result = JSONObject(it).optString("result")
                    val liveRoomNo = JSONObject(it).optString("liveRoomNo")

                    // Going through familyVM reaches the same activity-scoped instance that the
                    // list helper uses.
                    familyVM.swapJoinState(
                            JSONObject(result).optString("code").toInt(),
                            JSONObject(result).optString("preFamilyId"),
                            liveRoomNo
                    )
                }
            }
        }
    }

    override fun subscribeViewModel() {
        super.subscribeViewModel()

        (getViewModel("main") as FamilyListVM).getJoinFamilySource().liveData().observe(
            viewLifecycleOwner
        ) {
            // Observing with the view lifecycle owner ties each observation to the current view,
            // so it stops when that view is destroyed.
            handleJoinResult(this, it)
        }
    }

    /**
     *bury code
     */
    override fun getId(typeId: Boolean): String {
        // Returns the page tracking id only when a type id is requested, and an empty string
        // otherwise.
        return if (typeId) "26.P55.S48.M000.K0000.21438" else ""
    }

    override fun getNewBi(): Boolean {
        return true
    }

    override fun needDialogDispatch(): Boolean {
        return false
    }

    /**
     * The request goes to the shared view model, and the list helper receives the resulting pages.
     */
    override fun loadData(delay: Bundle?) {
        val vm = getViewModel("main") as FamilyListVM

        // page = 0 requests the first page.
        vm.postRequest(ReqPage(page = 0))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Lazy, so the provider runs on first use inside the receiver, after the fragment is attached
     * to its activity.
     */
    private val familyVM by lazy { ViewModelProvider(requireActivity()).get(FamilyListVM::class.java) }

    companion object {
        /**
         * On success, code 0 shows the apply-succeeded toast and code 200 shows the already-joined
         * toast. Any other code, or a null result, shows nothing. On error, code -2 opens the
         * family apply web dialog. Any other error shows the server message, or a generic failure
         * text when that message is null.
         */
        private fun handleJoinResult(owner: FamilyListFragment, resource: Resource<*, *>) {
            if (resource.isSuccess) {
                (resource.data as JoinResult?)?.code?.also {
                    if (it == 0) {
                        ToastHelper.showToast(StringResourceIds5.chatRoom_applyToJoinSuccess)
                    } else if (it == 200) {
                        ToastHelper.showToast(StringResourceIds5.chatRoom_didJoined)
                    }
                }
            } else if (resource.isError) {
                // The dialog URL takes its liveRoomNo parameter from the familyId entry of the
                // request parameters in param2. The fragment's context must be a FragmentActivity
                // for the route call.
                if (resource.code == -2) {
                    //打开家族申请弹窗
                    KRouter.routeInternal(
                        owner.context as FragmentActivity,
                        Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_familyApplyModal")).buildUpon().appendQueryParameter(
                            "liveRoomNo",
                            (resource.param2 as Map<*, *>?)?.get("familyId") as? String
                        ).build().toString()
                    )
                    // Returns here so that the error toast below is not shown.
                    return
                }
                resource.msg?.let { ToastHelper.showToast(it) } ?: ToastHelper.showToast(StringResourceIds5.chatRoom_joinFailure)
            }
        }
    }
}
