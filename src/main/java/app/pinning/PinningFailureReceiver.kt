/*
 * Logs TrustKit certificate-pinning failures: it reads the PinningFailureReport serialized under
 * the "Report" extra and logs its text.
 */
package app.pinning

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.datatheorem.android.trustkit.reporting.PinningFailureReport

/**
 * Receives Pinning failure Broadcasts and logs them
 */
class PinningFailureReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {

    val report =
      intent.getSerializableExtra("Report") as PinningFailureReport

    PinningFailureLogger.log("Pinning Failure: $report")
  }
}
