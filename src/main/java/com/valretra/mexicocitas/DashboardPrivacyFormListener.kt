/*
 * Runs after the privacy options form closes. When the form reports an error, it shows an alert
 * with the error message and a button labelled with the activity's cancel text that takes no
 * action. A null error shows nothing.
 */
package com.valretra.mexicocitas

import android.app.AlertDialog
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class DashboardPrivacyFormListener(private val listener : DashboardConsentManageListener) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            val builder = AlertDialog.Builder(listener.listener.listener.activity)
            builder.setMessage(formError.message)
            builder.setNegativeButton(
                listener.listener.listener.activity.cancel,
                DashboardConsentNegativeListener
            )
            builder.create()
            builder.show()
        }
    }
}
