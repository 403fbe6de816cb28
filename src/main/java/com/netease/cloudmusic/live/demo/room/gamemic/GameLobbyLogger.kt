/*
 * Reports game lobby analytics through ActionEvent. Entering and leaving the lobby page send a
 * view-start and view-end pair. Turning game mode on or off, and retrying either, each send a
 * click event. Every event carries the live room number as its first resource, typed "liveroomno".
 */
package com.netease.cloudmusic.live.demo.room.gamemic

import unnamed.ActionEvent

internal object GameLobbyLogger {

    fun reportEnterLobby(liveRoomNo: String) {
        // Uses the same page type and id as reportLeaveLobby. Only the event kind and the spm
        // value differ.
        ActionEvent.createViewStart().doLog {
            setMspm("26.P57.S68.M000.K0000.23872")
            putExtra("type", "page")
            putExtra("id", "ChatRoomGameLobby")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", liveRoomNo)
        }
    }

    fun reportLeaveLobby(liveRoomNo: String) {
        ActionEvent.createViewEnd().doLog {
            setMspm("26.P57.S68.M000.K0000.23871")
            putExtra("type", "page")
            putExtra("id", "ChatRoomGameLobby")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", liveRoomNo)
        }
    }

    fun reportGameModeOn(liveRoomNo: String) {
        // Click events set no page type or id. They carry only the spm value and the room
        // resource.
        ActionEvent.click().doLog {
            setMspm("26.P57.S000.M000.K653.23885")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", liveRoomNo)
        }
    }

    fun reportGameModeOnRetry(liveRoomNo: String) {
        ActionEvent.click().doLog {
            setMspm("26.P57.S000.M000.K650.23874")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", liveRoomNo)
        }
    }

    fun reportGameModeOff(liveRoomNo: String) {
        ActionEvent.click().doLog {
            setMspm("26.P57.S000.M000.K650.23873")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", liveRoomNo)
        }
    }

    fun reportGameModeOffRetry(liveRoomNo: String) {
        ActionEvent.click().doLog {
            setMspm("26.P57.S68.M000.K663.23886")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", liveRoomNo)
        }
    }
}
