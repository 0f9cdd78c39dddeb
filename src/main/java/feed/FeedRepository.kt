/*
 * Thin suspend wrapper that maps playlist operations onto HistoryDao calls.
 */
package feed

import app.database.PlaylistEntity
import database.HistoryDao

/**
 * The local playlist behind RefreshViewModel.
 */
class FeedRepository(private val dao: HistoryDao) {
    /**
     * rate and save both call insertItem, so they behave the same.
     */
    suspend fun rate(item: PlaylistEntity) = dao.insertItem(item)

    suspend fun pickDistinct(): List<PlaylistEntity> = dao.getAllItems()

    suspend fun snooze(id: Int) = dao.deleteItemById(id)

    suspend fun save(item: PlaylistEntity) = dao.insertItem(item)
}
