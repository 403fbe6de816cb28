/*
 * Defines a bare ISession subtype, built with an empty string argument.
 */
package com.netease.bae.message.impl.session2.unreply

import com.netease.bae.message.impl.session.meta.ISession

class EmptySession : ISession("")
