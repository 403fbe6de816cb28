package com.netease.cloudmusic.core.ilogin

/**
 * The signed-in user's info as the login service is given it.
 */
interface IUserInfo
