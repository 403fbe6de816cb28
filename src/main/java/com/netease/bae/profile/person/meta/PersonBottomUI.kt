package com.netease.bae.profile.person.meta

/**
 * 底部布局UI
 */
class PersonBottomUI
