/*
 * Creates a fresh NewFemaleVisitorTipTask on every call, with no caching.
 */
package com.netease.bae

import com.netease.bae.profile.newfemale.NewFemaleVisitorTipTask
import unnamed.ValueProvider

object NewFemaleTaskHolder : ValueProvider<NewFemaleVisitorTipTask> {

    override fun invoke(): NewFemaleVisitorTipTask = NewFemaleVisitorTipTask()
}
