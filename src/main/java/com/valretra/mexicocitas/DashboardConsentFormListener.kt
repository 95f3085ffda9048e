/*
 * Runs after the consent form closes. It starts the ads SDK when consent allows ads, then, if
 * privacy options are required, reads the stored IAB TCF purpose-consent string to choose an ad
 * mode. Only the limited mode leads to a dialog, which offers either the privacy options form or
 * the InApp_intro screen. The activity is reached through the DashboardConsentInfoListener passed
 * in, and its consentInformation must be non-null here or the !! throws.
 */
package com.valretra.mexicocitas

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import android.preference.PreferenceManager

class DashboardConsentFormListener(val listener: DashboardConsentInfoListener) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(loadAndShowError: FormError?) {
        // Consent has been gathered.
        if (listener.activity.consentInformation!!.canRequestAds()) {
            listener.activity.initializeMobileAdsSdk()
        }

        // This check is separate from the one above, so the SDK can be started and the dialog
        // still shown.
        if (listener.activity.consentInformation!!.getPrivacyOptionsRequirementStatus() ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            // Purposes 1, 3 and 4 of the IAB TCF purpose consents decide the ad mode.
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(listener.activity.applicationContext)
            Log.e("sharedPrefs", prefs.toString())
            // A missing key falls back to all zeros, which yields LIMITED; the indexing below
            // needs at least four characters, and the default has ten.
            val value = prefs.getString("IABTCF_PurposeConsents", null) ?: "0000000000"
            // Example: "1011000000" gives PERSONALIZED, "1000000000" gives NONPERSONALIZED, and
            // any string whose first character is '0' gives LIMITED.
            val adMode =
                if (value[0] == '1' && value[2] == '1' && value[3] == '1') "PERSONALIZED" else if (value[0] == '1' ) "NONPERSONALIZED" else "LIMITED"
            // The personalized and non-personalized modes show nothing further.
            if (adMode == "LIMITED"){
                val builder =
                    AlertDialog.Builder(listener.activity)
                builder.setTitle(
                    listener.activity.getString(R.string.adsconstitle)
                )
                builder.setMessage(listener.activity.getString(R.string.adsconscontent))
                // Manage hands this listener on, so the privacy form listener can walk back to the
                // activity.
                builder.setPositiveButton(
                    listener.activity.getString(R.string.managebutton),
                    DashboardConsentManageListener(this)
                )
                builder.setNegativeButton(
                    listener.activity.getString(R.string.goldaccount),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The intro screen receives the activity's language plus the username,
                            // uid and iduser held as class-level fields of DashboardActivity.
                            val intent =
                                Intent(
                                    listener.activity.applicationContext,
                                    InApp_intro::class.java
                                )
                            intent.putExtra("getlangue", listener.activity.getlangue)
                            intent.putExtra("username", DashboardActivity.username)
                            intent.putExtra("uid", DashboardActivity.uid)
                            intent.putExtra("iduser", DashboardActivity.iduser)
                            listener.activity.startActivity(intent)
                        }
                    })
                builder.create()
                builder.show()
            }

            }
        }
}
