package com.netease.cloudmusic.core.iapm.page

import com.netease.cloudmusic.INoProguard

/**
 * Times how long a page takes to load, as a service (ServiceFacade): startPage marks the start of
 * the page named by oid, completePage reports the time since, cancelRecodePage drops the record.
 * The WithMultiProcess forms keep the start where other processes see it.
 */
interface IPageTracker : INoProguard {

    fun startPage(oid: String)

    fun completePage(oid: String)

    fun cancelRecodePage(oid: String)

    fun startPageWithMultiProcess(oid: String)

    fun completePageWithMultiProcess(oid: String)

    fun cancelRecodePageWithMultiProcess(oid: String)
}
