/*
 * Notification message of type 3020 with no fields of its own.
 */
package com.netease.bae.message.impl.message.p2p

class RealManDialogMsg : BaseP2pMessage(3020)
