/*
 * Runs one background sync pass for WorkManager. It builds a SyncCommand from the app-wide
 * dependency graph and maps the command's outcome to a WorkManager result.
 */
package scot.nhs.domain.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import scot.nhs.App
import app.checkin.SyncCommand

class SyncWorker(private val context: Context,
                 workerParams: WorkerParameters)
                        : CoroutineWorker(context, workerParams) {

    private lateinit var syncer: SyncCommand

    override suspend fun doWork(): Result {
        syncer = App.get(context).appComponent.let {
            SyncCommand(it.nssService, it.requestQueue,
                        it.timeProvider, it.userDetailsRepository)

        }
        // Only Completed counts as success. Every other outcome asks WorkManager to retry the work
        // later.
        return syncer.execute().run {
            when (this) {
                is SyncCommand.SyncResult.Completed -> Result.success()
                else -> Result.retry()
            }
        }
    }
}
