/*
 * Shows a centered, non-cancelable dialog for a match message that counts down from 3 once per
 * second and closes itself, unless the shared VChatViewModel state reaches 3 first. The message
 * goes in through the fragment arguments, and setupMessage binds it, starts the countdown on a
 * main-thread handler and observes the state. Either path ends in dismiss, which cancels the
 * pending tick, but only the state path sets the flag read through isOrderFinished.
 */
package com.netease.bae.message.impl.matchorder

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import biz.zentafen.IMatchBizInterface

import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.databinding.MatchConnectingOrderDialogBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics

import unnamed.BottomDialogConfig
import unnamed.ColorRes2
import unnamed.DialogAnimations
import unnamed.RouterHelper
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.StringResources3
import unnamed.TransparentBackground
import unnamed.getAppColor

class MatchConnectingOrderDialog: CommonDialogFragment() {

    companion object{
        /**
         * setupMessage reads the message back from the "extraMsg" key, and the showDialog result
         * is cast to this dialog type.
         */
        fun newInstance(context: FragmentActivity, msg: MatchSuccessMessage):MatchConnectingOrderDialog{
            return RouterHelper.showDialog(
              context,
              MatchConnectingOrderDialog::class.java,
              bundleOf(
                "extraMsg" to msg
              )
            ) as MatchConnectingOrderDialog
        }

    }

    private var binding:MatchConnectingOrderDialogBinding?=null

    /**
     * Set before dismiss on state 3, so isOrderFinished can tell an order finish from a timeout
     * after the dialog closes.
     */
    private var orderFinished=false

    private val handler= Handler(Looper.getMainLooper())

    private var countdown=3

    // Ticks once per second and closes the dialog after the count passes zero
    private val countdownTask=object:Runnable{
        override fun run() {
            updateCountdownText(countdown)
            // Starting from 3, the ticks show 3, 2, 1 and 0 and leave the count at 2, 1, 0 and -1.
            // The fourth tick reaches -1 and dismisses right after showing 0, about three seconds
            // after the first post.
            countdown--
            if (countdown==-1){
                handler.removeCallbacks(this)
                dismiss()
            }else{
                handler.postDelayed(this,1000)
            }
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(context).apply {
            gravity= Gravity.CENTER
            background=ShapeDsl.solidColor(getAppColor(ColorRes2.white))
                .withCorner(ShapeDsl.cornerRadius(10f))
                .build()
            // 267 dp is converted to pixels, and adding 0.5 before toInt rounds to the nearest
            // pixel, e.g. 267 × 2.75 = 734.25 becomes 734.
            width=(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,267f,appDisplayMetrics)+0.5f).toInt()
            height=(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,235f,appDisplayMetrics)+0.5f).toInt()
            cancelable=false
            animationRes= DialogAnimations.DialogAnimFade
            cancelable=false
            draggable=true
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding= MatchConnectingOrderDialogBinding.inflate(inflater,container,false)
        setupMessage()
        return binding!!.root
    }
      private fun setupMessage(){
        // Without a MatchSuccessMessage argument the method returns before binding, so no
        // countdown starts and the state is never observed.
        val msg=this.arguments?.getSerializable("extraMsg") as? MatchSuccessMessage?:return
        binding?.setMessage(msg)
        handler.post(countdownTask)
        VChatViewModel.state.observe(viewLifecycleOwner){
            onMatchStatusChanged(msg,it)
        }
    }

    private fun onMatchStatusChanged(msg: MatchSuccessMessage, status:Int?){
        when(status){
            3->{
                orderFinished = true
                ServiceLocator.instance.getService(IMatchBizInterface::class.java).orderMatchFinish(msg.type)
                dismiss()
            }
            else->Unit
        }
    }

    private fun updateCountdownText(num:Int){
        val numText="$num"
        val text=String.format(getString(StringResources3.vchat_enterLater),numText)
        // Only the first occurrence of the number is bolded, e.g. num 3 gives a one-character span
        // starting at that index.
        val start=text.indexOf(numText)
        binding?.descText?.text=SpannableString(text).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                numText.length+start,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    override fun dismiss() {
        // Removing the tick before super.dismiss keeps a pending countdownTask from running
        // against a closed dialog.
        handler.removeCallbacks(countdownTask)
        super.dismiss()

    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(countdownTask)
    }

    fun isOrderFinished() = orderFinished
}
