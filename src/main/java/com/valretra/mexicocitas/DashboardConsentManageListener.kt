/*
 * Dialog button handler that opens the privacy options form for the dashboard activity, reached
 * through two listener hops, and reports the form's dismissal to DashboardPrivacyFormListener.
 */
package com.valretra.mexicocitas

import android.content.DialogInterface
import com.google.android.ump.UserMessagingPlatform

class DashboardConsentManageListener(val listener : DashboardConsentFormListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            listener.listener.activity,
            DashboardPrivacyFormListener(this)
        )
    }
}
