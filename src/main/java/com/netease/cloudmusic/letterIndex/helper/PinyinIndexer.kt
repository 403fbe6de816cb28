/*
 * Converts each item's displayName to uppercase pinyin, derives a one-character firstLetter and
 * sorts the list in place; a second pass collects the distinct first letters. onItems must run
 * before onItemsWithErrors, which only reads firstLetter.
 */
package com.netease.cloudmusic.letterIndex.helper

import android.text.TextUtils
import com.github.promeg.pinyinhelper.Pinyin
import unnamed.ListCallback
import unnamed.PinyinIndexable
import java.util.Collections
import java.util.Locale

class PinyinIndexer<T : PinyinIndexable> : ListCallback<T> {

    override fun onItems(datas: List<T>) {
        if (datas.isEmpty()) {
            return
        }
        fillPinyin(datas)
        // Sorts the caller's list in place, so an unmodifiable list throws.
        Collections.sort(datas, IndexComparator.instance)
    }

    override fun onItemsWithErrors(datas: List<T>, indexs: MutableList<String>) {
        if (datas.isEmpty()) {
            return
        }
        // Refilled in data order without duplicates, so sorted input gives lettered labels then #.
        indexs.clear()
        datas.forEach {
            if (it != null && !indexs.contains(it.firstLetter)){
                indexs.add(it.firstLetter)
            }
        }
    }

    fun fillPinyin(datas: List<T>) {
        if (datas.isEmpty()) {
            return
        }

        datas.forEach {
            if (it != null && !TextUtils.isEmpty(it.displayName)) {
                val sb = StringBuilder()
                val display = StringBuilder()
                // Full pinyin goes to pinyin and its first character to displayName: two
                // characters read ZHONG and WEN give ZHONGWEN and ZW. Running again would convert
                // the shortened name.
                it.displayName?.forEach { c->
                    sb.append(Pinyin.toPinyin(c).uppercase(Locale.getDefault()))
                    display.append(Pinyin.toPinyin(c).uppercase(Locale.getDefault())[0])
                }

                it.pinyin = sb.toString()
                it.displayName = display.toString()

                if (!TextUtils.isEmpty(it.pinyin)) {
                    val first = it.pinyin.substring(0, 1)
                    // Anything outside A–Z, such as a digit or symbol, is filed under #.
                    if (first.matches("[A-Z]".toRegex())) {
                        it.firstLetter = first
                    } else {
                        it.firstLetter = "#"
                    }
                }
            }
        }
    }

    // Entries indexed under "#" are placed after the lettered ones
    private class IndexComparator<T: PinyinIndexable> : Comparator<T?> {
        /**
         * Nulls sort first and # last; otherwise items order by firstLetter, and equal letters by
         * full pinyin, so BAI precedes BEN.
         */
        override fun compare(lhs: T?, rhs: T?): Int {
            if (lhs == null) {
                return -1
            }

            if (rhs == null) {
                return 1
            }

            if (lhs.firstLetter == "#" && rhs.firstLetter != "#") {
                return 1
            }

            if (rhs.firstLetter == "#" && lhs.firstLetter != "#") {
                return -1
            }

            return if (lhs.firstLetter == rhs.firstLetter) {
                lhs.pinyin.compareTo(rhs.pinyin)
            } else {
                lhs.firstLetter.compareTo(rhs.firstLetter)
            }
        }

        companion object {
            val instance = IndexComparator<PinyinIndexable>()
        }
    }
}
