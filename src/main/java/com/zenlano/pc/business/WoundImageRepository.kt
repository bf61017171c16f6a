package com.zenlano.pc.business

import android.database.sqlite.SQLiteDatabase
import lib.core.crypto.EncryptedFileHandler
import java.io.File

/** Where the wound images are kept: encrypted files in dataDir, listed in the database. */
class WoundImageRepository(val dataDir: File, val db: SQLiteDatabase, val fileHandler: EncryptedFileHandler)
