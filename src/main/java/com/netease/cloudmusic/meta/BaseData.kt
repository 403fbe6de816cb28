package com.netease.cloudmusic.meta

open class BaseData {

    private var baseTrpList: List<Trp> ?= null
    private var baseTraceId: String ?= null

    companion object {
        // Parses entries of the form "type::id::value"; stops at the first malformed entry.
        fun parseTraces(strList: List<String>): List<Trp> {
            val trpList = ArrayList<Trp>()
            runCatching {
                strList.forEach { trpStr ->
                    val parts = trpStr.split("::")
                    // Segments after the third are dropped, so "a::b::c::d" yields Trp("a", "b",
                    // "c").
                    trpList.add(Trp(parts[0], parts[1], parts[2]))
                }
            }
            // Empty input yields an empty list.
            return trpList
        }
    }
}
