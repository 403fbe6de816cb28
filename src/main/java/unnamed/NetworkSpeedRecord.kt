/*
 * Room entity storing one network transfer measurement per row of table_network_speed.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_network_speed")
class NetworkSpeedRecord(
    var timeStamp: Long,
    var bodySize: Long,
    var time: Long,
    var networkType: String,
    var host: String,
    var p2pName: String,
    var isP2p: Boolean,
    var scene: String
) {
    /**
     * Left at 0, Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var recordId: Long = 0
}
