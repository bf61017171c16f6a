package com.zenlano.pc.business

import android.database.sqlite.SQLiteDatabase
import com.zenlano.pc.interfaces.IVisitDateEntity

/** What the swift integration works on: the database, the two episodes and the visit in effect. */
class SwiftIntegrationModel(
    val db: SQLiteDatabase,
    val episode: PCState.EpisodeInfo?,
    val integrationEpisode: PCState.EpisodeInfo?,
    val visit: IVisitDateEntity
)

class SwiftIntegrationModelFactory {
    companion object {
        fun CreateInstance(
            db: SQLiteDatabase,
            episode: PCState.EpisodeInfo?,
            integrationEpisode: PCState.EpisodeInfo?,
            visit: IVisitDateEntity
        ) = SwiftIntegrationModel(db, episode, integrationEpisode, visit)
    }
}
