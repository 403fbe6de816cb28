/*
 * Server reply for an upload: the storage location, temporary credentials and resource id. Every
 * field is nullable and has a default, so it can be created with no arguments.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.INoProguard

data class AwsUploadResponseMeta(
    var bucket:String? = "",
    var token:String? = "",
    var docId:String?= "",
    var key:String?= "",
    var region:String?= "",
    var resourceId:Long? = 0, //回传的resId
    var channel: Int? = 0, //oss 3 aws 2
    var accessKeyId:String? = "",
    var secretAccessKey:String? = "",
    var endpoint:String? = "",
    var objectKey:String? = ""
):INoProguard
