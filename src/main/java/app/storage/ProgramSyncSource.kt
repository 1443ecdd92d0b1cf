/*
 * Base for a program store keyed by program id and profile name; by default, syncProgram fetches
 * that program and then saves the passed items.
 */
package app.storage

import androidx.lifecycle.LiveData

abstract class ProgramSyncSource {
    abstract fun observeProgram(programId: String, profileName: String): LiveData<*>

    abstract suspend fun fetchProgram(programId: String, profileName: String)

    abstract suspend fun saveProgram(items: List<*>)

    open suspend fun syncProgram(programId: String, profileName: String, items: List<*>) {
        fetchProgram(programId, profileName)
        saveProgram(items)
    }
}
