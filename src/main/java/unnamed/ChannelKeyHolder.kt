/*
 * Maps a live room type and a debug flag to an app key string. Each recognized type has a debug
 * and a release string held as locals, and one when expression picks between them. The
 * listen-together keys live in private companion properties instead. Types with no branch share a
 * single default key. Callers reach it as ChannelKeyHolder.getChannelKey, since the companion is
 * named ChannelKeyProvider.
 */
package unnamed

interface ChannelKeyHolder {

    companion object ChannelKeyProvider {

        fun getChannelKey(channel: LiveRoomType, debug: Boolean): String {
            // These locals are rebuilt on every call and exist only to feed the when below.
            val videoTest = "YOUR_VIDEO_DEBUG_APP_KEY"
            val douying = "YOUR_VIDEO_APP_KEY"
            val yinpindacheng = "YOUR_DEFAULT_APP_KEY"
            val duorenyinpinshuangmai = "YOUR_AUDIO_DEBUG_APP_KEY"
            val duorenyinpin = "YOUR_AUDIO_APP_KEY"
            val moyidanren = "YOUR_MOYI_DEBUG_APP_KEY"
            val moyidanrenPro = "YOUR_MOYI_APP_KEY"
            val moyishuangren = "YOUR_MOYI_MULTI_VIDEO_DEBUG_APP_KEY"
            val moyishuangrenPro = "YOUR_MOYI_MULTI_VIDEO_APP_KEY"
            val liangrenpk = "YOUR_MIX_PK_DEBUG_APP_KEY"
            val liangrenpkPro = "YOUR_MIX_PK_APP_KEY"
            val liangren_pk_moyi = "YOUR_MOYI_PK_DEBUG_APP_KEY"
            val liangren_pk_moyi_test = "YOUR_MOYI_PK_APP_KEY"

            val funksong = "YOUR_FUN_TO_KSONG_DEBUG_APP_KEY"
            val funksong_pro = "YOUR_FUN_TO_KSONG_APP_KEY"

            val pkKSong = "YOUR_PK_TO_KSONG_DEBUG_APP_KEY"
            val pkKSongPro = "YOUR_PK_TO_KSONG_APP_KEY"

            val forFun = "YOUR_FORFUN_DEBUG_APP_KEY"
            val forFunPro = "YOUR_FORFUN_APP_KEY"
            //party
            val party = "YOUR_PARTY_DEBUG_APP_KEY"
            val partyPro = "YOUR_PARTY_APP_KEY"
            //lookParty
            val partyWatch = "YOUR_LOOK_PARTY_DEBUG_APP_KEY"
            val partyWatchPro = "YOUR_LOOK_PARTY_APP_KEY"

            //cheers
            val cheers = "YOUR_CHEERS_DEBUG_APP_KEY"
            val cheersPro = "YOUR_CHEERS_APP_KEY"
            //cheersParty
            val cheersParty = "YOUR_CHEERS_PARTY_DEBUG_APP_KEY"
            val cheersPartyPro = "YOUR_CHEERS_PARTY_APP_KEY"

            //gmoyi
            val gmoyi = "YOUR_GMOYI_DEBUG_APP_KEY"
            val gmoyiPro = "YOUR_GMOYI_APP_KEY"


            //gmoyiParty
            val gmoyiPartyTest = "YOUR_GMOYI_PARTY_DEBUG_APP_KEY"
            val gmoyiPartyPro = "YOUR_GMOYI_PARTY_APP_KEY"


            //kaya
            val kayaTest = "YOUR_KAYA_DEBUG_APP_KEY"
            val kayaPro = "YOUR_KAYA_APP_KEY"

            //xinyan

            val xinyanTest = "YOUR_XINYAN_DEBUG_APP_KEY"
            val xinyanPro = "YOUR_XINYAN_APP_KEY"

            //moyi_party
            val moyiPartyTest = "YOUR_MOYI_PARTY_DEBUG_APP_KEY"
            val moyiPartyPro = "YOUR_MOYI_PARTY_APP_KEY"

            //moyi_party_family
            val partyFamilyTest = "YOUR_MOYI_PARTY_FAMILY_DEBUG_APP_KEY"
            val partyFamilyPro = "YOUR_MOYI_PARTY_FAMILY_APP_KEY"

            //moyi_family
            val singleAoManBianJianTest = "YOUR_MOYI_FAMILY_DEBUG_APP_KEY"
            val singleAoManBianJianPro = "YOUR_MOYI_FAMILY_APP_KEY"

            //ruffgo
            val ruffgoTest ="YOUR_RUFFGO_DEBUG_APP_KEY"
            val ruffgoPro ="YOUR_RUFFGO_APP_KEY"

            //sunbird
            val sunbirdTest ="YOUR_SUNBIRD_DEBUG_APP_KEY"
            val sunbirdPro ="YOUR_SUNBIRD_APP_KEY"

            // The first value of each pair is returned when debug is true, the second otherwise.
            // Any type without a branch gets yinpindacheng, whatever the debug flag is.
            return when (channel) {
                // Unlike every other branch, this reads the companion's private vars, which are
                // mutable though nothing shown reassigns them.
                LiveRoomType.listenTogether -> if (debug) debugKey else releaseKey
                LiveRoomType.video -> if (debug) videoTest else douying
                LiveRoomType.audio -> if (debug) duorenyinpinshuangmai else duorenyinpin
                LiveRoomType.moyi -> if (debug) moyidanren else moyidanrenPro
                LiveRoomType.moyi_multi_video -> if (debug) moyishuangren else moyishuangrenPro
                LiveRoomType.mix_pk -> if (debug) liangrenpk else liangrenpkPro
                // multiPK returns the same two strings as video, so changing videoTest or douying
                // affects both room types.
                LiveRoomType.multiPK -> if (debug) videoTest else douying
                // For moyiPK, the release side returns the value of liangren_pk_moyi_test.
                LiveRoomType.moyiPK -> if (debug) liangren_pk_moyi else liangren_pk_moyi_test
                LiveRoomType.funToKsong -> if (debug) funksong else funksong_pro
                LiveRoomType.pkToKsong -> if (debug) pkKSong else pkKSongPro
                LiveRoomType.forfun -> if (debug) forFun else forFunPro
                LiveRoomType.party -> if (debug) party else partyPro
                LiveRoomType.lookParty -> if (debug) partyWatch else partyWatchPro
                LiveRoomType.cheers -> if (debug) cheers else cheersPro
                LiveRoomType.cheers_party -> if (debug) cheersParty else cheersPartyPro
                LiveRoomType.gmoyi -> if (debug) gmoyi else gmoyiPro
                LiveRoomType.gmoyi_party -> if (debug) gmoyiPartyTest else gmoyiPartyPro
                LiveRoomType.kaya -> if (debug) kayaTest else kayaPro
                LiveRoomType.xinyan -> if (debug) xinyanTest else xinyanPro
                LiveRoomType.moyi_party -> if (debug) moyiPartyTest else moyiPartyPro
                LiveRoomType.moyi_party_family -> if (debug) partyFamilyTest else partyFamilyPro
                LiveRoomType.moyi_family -> if (debug) singleAoManBianJianTest else singleAoManBianJianPro
                LiveRoomType.ruffgo -> if (debug) ruffgoTest else ruffgoPro
                LiveRoomType.sunbird -> if (debug) sunbirdTest else sunbirdPro

                else -> yinpindacheng
            }
        }

        /**
         * Declared after getChannelKey but initialized with the companion, so both are set before
         * any call.
         */
        private var releaseKey = "YOUR_LISTEN_TOGETHER_APP_KEY"
        private var debugKey = "YOUR_LISTEN_TOGETHER_DEBUG_APP_KEY"

    }
}
