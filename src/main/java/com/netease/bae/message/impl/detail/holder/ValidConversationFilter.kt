package com.netease.bae.message.impl.detail.holder

import androidx.arch.core.util.Function
import unnamed.Resource
import unnamed.Resource2

// Passes the value through only when it is valid, otherwise maps it to null.
class ValidConversationFilter<I, O> : Function<Resource2, Resource?> {
    override fun apply(input: Resource2): Resource? {
        val resource: Resource = input
        // Invalid input maps to null, so downstream observers must handle a null value.
        return if (!resource.isValid()) null else resource
    }
}
