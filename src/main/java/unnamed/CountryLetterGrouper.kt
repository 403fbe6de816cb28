/*
 * Groups country calling entries under the letters A to Z.
 */
package unnamed

import com.netease.bae.user.page.widget.countrycode.CountryCalling

class CountryLetterGrouper : LetterGrouper<CountryCalling>() {
    override fun getLetters(): List<Char> {
        return ('A'..'Z').toList()
    }

    /**
     * Letters keep A–Z order through the LinkedHashMap, and letters with no countries are left
     * out. Entries whose letter is outside A–Z are dropped.
     */
    override fun groupByLetter(
        letters: List<Char>,
        data: List<CountryCalling>,
    ): Map<Char, List<CountryCalling>> = letters.mapNotNull { letter ->
        val groupData = data.filter { it.letter == letter }
        if (groupData.isNotEmpty()) {
            letter to groupData
        } else {
            null
        }
    }.toMap(LinkedHashMap())
}
