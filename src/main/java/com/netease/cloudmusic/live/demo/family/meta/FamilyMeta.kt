package com.netease.cloudmusic.live.demo.family.meta

/**
 * An item of the family list: a family card or a banner.
 */
interface FamilyMeta
