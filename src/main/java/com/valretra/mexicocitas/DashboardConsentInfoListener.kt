/*
 * On a successful consent-info update, loads and shows the consent form only when one is required,
 * and hands its dismissal to DashboardConsentFormListener.
 */
package com.valretra.mexicocitas

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class DashboardConsentInfoListener(val activity: DashboardActivity) :ConsentInformation.OnConsentInfoUpdateSuccessListener{
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, DashboardConsentFormListener(this))
    }
}
