/*
 * Action code values for the avatar upload, profile completion and real-person certification
 * tasks.
 */
package com.netease.bae.message.impl.config.meta

const val Fill_Avatar_Code = "upload_profile_photo"
const val Fill_Info_Code = "complete_info"
//真人认证
const val Real_Man_Code = "human_certification"
