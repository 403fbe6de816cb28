/*
 * An empty fragment that adds nothing to FragmentBase.
 */
package com.netease.bae.heart

import com.netease.appcommon.base.FragmentBase

class HeartFragment: FragmentBase() {

}
