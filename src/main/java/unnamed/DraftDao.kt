/*
 * Room DAO for stored drafts: inserting a draft whose key already exists replaces it, and deletion
 * removes every draft of one imAccId.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.live.im.contact.list.draft.Draft

@Dao
interface DraftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDraft(draft: Draft)

    @Query("select * from draft ")
    suspend fun getAllDrafts(): List<Draft>

    @Query("delete from draft where imAccId = :imAccId")
    suspend fun deleteByAccId(imAccId: String)
}
