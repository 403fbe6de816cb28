package com.netease.bae.profile.person.meta

/**
 * The kind of a row on a person's detail page, in display order.
 */
enum class PageKey {
    BaseProfile,
    Tag,
    Habbis,
    Persional,
    Photos,
    Party,
    Event_Title,
    Event,
    Event_Empty,
    Event_More
}
