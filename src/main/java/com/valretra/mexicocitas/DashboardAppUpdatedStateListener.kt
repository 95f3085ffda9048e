/*
 * Tracks in-app update install progress. Once the update is downloaded, it asks the activity to
 * show its completion snackbar. Once it is installed, it unregisters itself from the activity's
 * appUpdateManager.
 */
package com.valretra.mexicocitas

import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class DashboardAppUpdatedStateListener(private val listener: DashboardAppUpdatedListener) :
    InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            listener.activity.popupSnackbarForCompleteUpdate()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            listener.activity.appUpdateManager.unregisterListener(this)
        } else {
            // Every other status, including pending or downloading, is logged as an error.
            Log.e("UpdatedListener", state.installStatus().toString())
        }
    }
}
