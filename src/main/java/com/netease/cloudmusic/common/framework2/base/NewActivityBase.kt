package com.netease.cloudmusic.common.framework2.base

import com.netease.cloudmusic.log.auto.processor.external.AutoActionBaseActivity

/**
 * The root of the app's activities.
 */
abstract class NewActivityBase : AutoActionBaseActivity()
