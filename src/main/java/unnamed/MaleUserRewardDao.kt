package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.bae.message.impl.external.MaleUserReward

/**
 * The reply-reward task running in each session, one row per peer account and user.
 */
@Dao
interface MaleUserRewardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: MaleUserReward)

    @Query("delete from maleUserReward where accId = :accId")
    suspend fun deleteByAccId(accId: String)

    @Query("select * from maleUserReward where accId = :accId and mineId = :mineId")
    suspend fun queryMaleReward(accId: String, mineId: String): MaleUserReward?
}
