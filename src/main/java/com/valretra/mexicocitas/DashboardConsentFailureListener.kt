/*
 * Consent-info update failure callback that ignores the error, so a failed update changes nothing.
 */
package com.valretra.mexicocitas

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

object DashboardConsentFailureListener :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError?) {
    }
}
