/*
 * The data access for Blocking rows: insert suspends, while delete runs on its caller's thread.
 */
package app.blocking.dao

import app.blocking.model.Blocking

interface BlockingDao {
    suspend fun insert(blocking: Blocking)

    /** Removes every row with this package name. */
    fun delete(packageName: String)
}
