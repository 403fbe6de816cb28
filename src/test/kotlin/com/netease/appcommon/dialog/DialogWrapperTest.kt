package com.netease.appcommon.dialog

import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class DialogWrapperTest {

    @Test
    fun aDialogRoutedWithoutAnActivityOpensInTheWrapper() {
        JobStart.startLoggedIn()
        // a dialog route taken with the application as context (a push, an IM notice) has no activity to show in
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), "gmoyi://nmy/dialog/fill/info"))
        JobStart.settle()
        val wrapper = JobStart.next(DialogWrapperActivity::class.java)
        val dialog = wrapper.supportFragmentManager.fragments.filterIsInstance<MultiActionDialog>().single()
        assertNotNull(JobStart.find(dialog.requireView(), "Fill in your info"))
        assertNotNull(JobStart.find(dialog.requireView(), "Cancel"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
