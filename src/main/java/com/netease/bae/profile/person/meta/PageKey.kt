package com.netease.bae.profile.person.meta

/**
 * The kind of a row on a person's detail page; rows show in the order of their index.
 */
enum class PageKey(val index: Int) {
    BaseProfile(0),
    Tag(1),
    Habbis(2),
    Persional(3),
    Photos(4),
    Party(5),
    Event_Title(6),
    Event(7),
    Event_Empty(8),
    Event_More(9)
}
