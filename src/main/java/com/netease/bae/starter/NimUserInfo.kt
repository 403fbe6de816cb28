package com.netease.bae.starter

import com.netease.nimlib.sdk.uinfo.model.UserInfo

/**
 * The user the IM SDK gets for its notifications: carries nothing, so the SDK shows its defaults.
 */
class NimUserInfo : UserInfo
