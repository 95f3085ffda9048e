// Stand-in for Google's User Messaging Platform (UMP) SDK, which is not served here: it reads the
// IAB TCF keys that the real SDK keeps in the default SharedPreferences.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager

class ConsentInformation(context: Context) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError?)
    }

    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // Reports success at once and ignores the parameters; the real SDK updates consent status
        // asynchronously and can call onFailure.
        onSuccess.onConsentInfoUpdateSuccess()
    }

    fun getPrivacyOptionsRequirementStatus(): PrivacyOptionsRequirementStatus =
        if (prefs.getInt("IABTCF_gdprApplies", 0) == 1) PrivacyOptionsRequirementStatus.REQUIRED
        else PrivacyOptionsRequirementStatus.NOT_REQUIRED

    fun canRequestAds(): Boolean =
        getPrivacyOptionsRequirementStatus() != PrivacyOptionsRequirementStatus.REQUIRED ||
            prefs.contains("IABTCF_PurposeConsents")
}
