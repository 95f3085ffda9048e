/*
 * Reacts to a successful app-update lookup. When an update is available, it reveals the
 * dashboard's hidden update banner, fills in the banner text and the button label, and wires the
 * button to DashboardUpdateButtonListener. Any other availability state leaves the screen
 * untouched.
 */
package com.valretra.mexicocitas

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

class DashboardAppUpdateSuccessListener(val activity: DashboardActivity) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // Other availability states change nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            activity.findViewById<RelativeLayout>(R.id.updatelay).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.updatetext).text = activity.getString(R.string.updatetext)
            val updatebut=activity.findViewById<Button>(R.id.updatebut)
            updatebut.text = activity.getString(R.string.update)
            // The button listener gets this object rather than the activity and reaches the
            // activity through its activity field.
            updatebut.setOnClickListener(DashboardUpdateButtonListener(this))
        }
    }
}
