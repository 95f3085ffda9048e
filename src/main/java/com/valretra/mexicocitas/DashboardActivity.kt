/*
 * Runs the signed-in user's dashboard. onCreate first loads the user from the "login" preferences
 * into fields. It then starts three independent flows: a UMP consent-info update, a Play
 * app-update check and, from Android 13, a notification-permission request. Each flow reports
 * through a Dashboard listener class that is given the activity itself, so the fields are filled
 * before any listener is registered. Log-out goes from LogoutButtonListener's confirmation dialog
 * to DashboardLogoutListener.
 */
package com.valretra.mexicocitas

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The dashboard: shows the signed-in user's screen, gathers ads consent, offers Play updates and
 * asks for the notification permission.
 */
class DashboardActivity : ComponentActivity() {
    /**
     * Static, so every DashboardActivity instance shares these values; each onCreate overwrites
     * them, and they outlive the activity.
     */
    companion object {
        var username: String? = null
        var uid: String? = null
        var iduser: String? = null
    }

    var getlangue: String? = null
    var mIsPremium = false
    var cancel: String? = null
    var consentInformation: ConsentInformation? = null
    /**
     * Reading it before onCreate throws UninitializedPropertyAccessException; the restart dialog
     * calls completeUpdate on whatever manager it holds at that moment, which lets tests swap in a
     * fake.
     */
    lateinit var appUpdateManager: AppUpdateManager
    var userFunctions: UserFunctions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // The signed-in user is kept on the device by the login screen.
        val login = getSharedPreferences("login", MODE_PRIVATE)
        // A missing key gives null, or false for mIsPremium; after log-out only getlangue is left,
        // so the user fields come back null.
        getlangue = login.getString("getlangue", null)
        username = login.getString("username", null)
        uid = login.getString("uid", null)
        iduser = login.getString("iduser", null)
        mIsPremium = login.getBoolean("mIsPremium", false)
        cancel = getString(R.string.cancel)
        userFunctions = UserFunctions()
        findViewById<Button>(R.id.logout).setOnClickListener(LogoutButtonListener(this))

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Runs on every onCreate, recreation after rotation included, so consent is checked each
        // time the screen is built.
        consentInformation!!.requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            DashboardConsentInfoListener(this),
            DashboardConsentFailureListener
        )

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // The listener object is invoked to build the actual InstallStateUpdatedListener; per the
        // tests, a finished download leads to the restart dialog, and a completed install stops
        // further prompts.
        appUpdateManager.registerListener(DashboardAppUpdatedListener(this)())
        appUpdateManager.appUpdateInfo.addOnSuccessListener(DashboardAppUpdateSuccessListener(this))

        // POST_NOTIFICATIONS is a runtime permission only from API 33; registering in onCreate
        // meets the rule that launchers be registered before the activity starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                DashboardPermissionResultListener
            ).launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun initializeMobileAdsSdk() {
        MobileAds.initialize(this)
    }

    /** Asks to restart once Play has downloaded the update. */
    fun popupSnackbarForCompleteUpdate() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.updatedownloaded))
        // completeUpdate installs the downloaded update and restarts the app; with no negative
        // button, back or a tap outside is the only way to decline.
        builder.setPositiveButton(getString(R.string.restart)) { _, _ -> appUpdateManager.completeUpdate() }
        builder.create()
        builder.show()
    }

    /** The log-out button: asks first, then logs out through DashboardLogoutListener. */
    class LogoutButtonListener(val activity: DashboardActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.logoutquestion))
            // Passes this button listener, not the activity; DashboardLogoutListener reaches the
            // activity through its activity property.
            builder.setPositiveButton(activity.getString(R.string.logout), DashboardLogoutListener(this))
            builder.setNegativeButton(activity.cancel, null)
            builder.create()
            builder.show()
        }
    }
}
