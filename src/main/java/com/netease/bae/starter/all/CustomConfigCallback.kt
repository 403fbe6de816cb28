/*
 * An ExtWhiteList implementation with no members of its own; its internal constructor limits
 * creation to this module.
 */
package com.netease.bae.starter.all

import unnamed.ExtWhiteList

class CustomConfigCallback internal constructor() : ExtWhiteList
