/*
 * Builds a template card model from loosely typed data, such as parsed JSON maps. The outer
 * fromMap reads the template string and hands the placeholder list and card entries to the nested
 * types' own fromMap. Each parser returns null when its input is not a Map. A field that is
 * missing or not a String becomes null instead of failing.
 */
package com.netease.live.im.ability

import com.netease.cloudmusic.common.framework.AbsModel

data class KTemplateCard(
    var template: String? = null,
    val placeholderList: List<KPlaceHolder>? = null,
    val card: KCard? = null
) : AbsModel() {

    companion object {
        /**
         * Gives null for a non-list or an empty list. Entries that are not maps are dropped, so a
         * list holding only non-map items gives an empty list, not null.
         */
        private fun toPlaceHolderList(data: Any?): List<KPlaceHolder>? {
            return (data as? List<*>)?.takeIf {
                it.isNotEmpty()
            }?.mapNotNull { KPlaceHolder.fromMap(it) }
        }

        fun fromMap(data: Any?): KTemplateCard? {
            return if (data is Map<*, *>) {
                KTemplateCard(
                    data["template"] as? String,
                    toPlaceHolderList(data["placeholderList"]),
                    card = KCard.fromMap(data["card"])
                )
            } else null
        }
    }

    data class KPlaceHolder(
        var type: String? = null,
        var text: String? = null,
        var url: String? = null,
        var value: String? = null
    ) : AbsModel() {
        companion object {

            fun fromMap(data: Any?): KPlaceHolder? {
                return if (data is Map<*, *>) {
                    KPlaceHolder(
                        data["type"] as? String,
                        data["text"] as? String,
                        data["url"] as? String,
                        data["value"] as? String
                    )
                } else null
            }
        }
    }

    data class KCard(
        var majorTitle: String? = null,
        var minorTitle: String? = null,
        var url: String? = null,
        var imgUrl: String? = null,
        var imgShape: String? = null
    ) : AbsModel() {
        companion object {
            /**
             * imgShape is kept as raw text, and nothing checks which values it may take.
             */
            fun fromMap(data: Any?): KCard? {
                return if (data is Map<*, *>) {
                    KCard(
                        data["majorTitle"] as? String,
                        data["minorTitle"] as? String,
                        data["url"] as? String,
                        data["imgUrl"] as? String,
                        data["imgShape"] as? String
                    )
                } else null
            }
        }
    }
}
