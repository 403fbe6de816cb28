/*
 * Room DAO for publish drafts; both operations are suspend functions.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity

@Dao
interface PublishDraftDao {

    /**
     * REPLACE means that inserting a draft with an existing primary key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDraft(draft: PublishDraftEntity)

    /**
     * Deletes only the rows that match both the id and the bizType.
     */
    @Query("delete from publishDraftEntity where id = :id and biz_type = :bizType")
    suspend fun deleteDraft(bizType: String,id: String)
}
