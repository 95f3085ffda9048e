/*
 * Robolectric tests drive DashboardActivity and its listener classes. Consent comes from IAB TCF
 * keys in the default preferences, and ad start-up shows only as a "MobileAds" log entry. Helpers
 * write the "login" and consent preferences before start(), since onCreate reads them at once.
 * start() and click() idle the main looper so queued callbacks and dialogs appear. Some tests
 * build listeners by hand on a started activity to reach states that onCreate alone never
 * triggers.
 */
package com.valretra.mexicocitas

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.ump.FormError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Runs tasks queued on the main looper, such as Task success listeners and posted dialog work,
     * which Robolectric holds until idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when no dialog has been shown in the current test; the assertNull checks rely on that.
     */
    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * which is a DialogInterface.BUTTON_* constant; the !! fails the test outright if no dialog
     * was shown.
     */
    private fun click(dialog: AlertDialog?, which: Int) {
        dialog!!.getButton(which).performClick()
        idle()
    }

    /**
     * commit() writes synchronously, so onCreate sees es, ana, u1, 7 and true as soon as start()
     * runs.
     */
    private fun signIn() = app.getSharedPreferences("login", 0).edit().putString("getlangue", "es")
        .putString("username", "ana").putString("uid", "u1").putString("iduser", "7")
        .putBoolean("mIsPremium", true).commit()

    /**
     * gdprApplies 1 makes privacy options REQUIRED; a null purposes value removes the key, which
     * makes canRequestAds false.
     */
    private fun consent(purposes: String?) = PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", purposes).commit()

    @Test
    fun launcherStartsTheDashboardLaidOut() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(DashboardActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, launch).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.updatelay)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logout)!!.visibility)
    }

    @Test
    fun updateBannerShowsOnlyWhenPlayHasAnUpdateAndOpensTheStore() {
        val activity = start()
        val play = FakeAppUpdateManager(activity)
        play.appUpdateInfo.addOnSuccessListener(DashboardAppUpdateSuccessListener(activity))
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.updatelay)!!.visibility)

        // Version code 2 makes an update available, so only the second success listener shows the
        // banner; both listeners are attached to the fake, not to the activity's manager.
        play.setUpdateAvailable(2)
        play.appUpdateInfo.addOnSuccessListener(DashboardAppUpdateSuccessListener(activity))
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.updatelay)!!.visibility)
        assertEquals(activity.getString(R.string.updatetext), activity.findViewById<TextView>(R.id.updatetext)!!.text)
        val button = activity.findViewById<Button>(R.id.updatebut)!!
        assertEquals(activity.getString(R.string.update), button.text)
        button.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.valretra.mexicocitas", store.dataString)
    }

    @Test
    fun downloadedUpdateAsksToRestartAndInstalledUnregisters() {
        val activity = start()
        val play = FakeAppUpdateManager(activity)
        // Swapping the manager means the restart button's completeUpdate reaches the fake, which
        // then reports the install splash screen as visible.
        activity.appUpdateManager = play
        play.registerListener(DashboardAppUpdatedListener(activity)())
        // The fake needs this flexible-flow order: available, flow started, accepted, download
        // started, download completed.
        fun download() {
            play.setUpdateAvailable(2)
            play.startUpdateFlowForResult(play.appUpdateInfo.result, AppUpdateType.FLEXIBLE, activity, 1)
            play.userAcceptsUpdate()
            play.downloadStarts()
            play.downloadCompletes()
            idle()
        }
        download()
        val restart = dialog()
        assertEquals(activity.getString(R.string.updatedownloaded), shadowOf(restart).message)
        click(restart, DialogInterface.BUTTON_POSITIVE)
        assertTrue(play.isInstallSplashScreenVisible)

        play.installCompletes()
        download()
        // The latest dialog is still the first one, so the second download, after
        // installCompletes, raised no new restart prompt.
        assertSame(restart, dialog())
    }

    @Test
    fun limitedConsentOffersGoldAccountAndPrivacyOptions() {
        signIn()
        // gdprApplies is 1 and the purposes key is present, so ads may be requested, yet the
        // limited-consent dialog appears; unlike the strings in the next test, this one has '0' in
        // the first position.
        consent("0111111111")
        val activity = start()
        val limited = dialog()
        assertEquals(activity.getString(R.string.adsconstitle), shadowOf(limited).title)
        assertEquals(activity.getString(R.string.adsconscontent), shadowOf(limited).message)

        // The negative button opens the gold-account offer, carrying the user data that signIn
        // stored.
        click(limited, DialogInterface.BUTTON_NEGATIVE)
        val gold = shadowOf(activity).nextStartedActivity
        assertEquals(InApp_intro::class.java.name, gold.component!!.className)
        assertEquals(listOf("es", "ana", "u1", "7"),
            listOf("getlangue", "username", "uid", "iduser").map { gold.getStringExtra(it) })

        // The positive button opens privacy options; the form reports dismissal with no error, so
        // no new dialog replaces this one.
        click(limited, DialogInterface.BUTTON_POSITIVE)
        assertSame(limited, dialog())
    }

    @Test
    fun consentDecidesTheDialogAndAds() {
        // Each start with the purposes key present initializes ads once, so the log holds two
        // entries; the ShadowLog entries pile up across the test.
        for (purposes in listOf("1011000000", "1100000000")) {
            consent(purposes)
            start()
            assertNull(dialog())
        }
        assertEquals(2, ShadowLog.getLogsForTag("MobileAds").size)

        // With the key removed, ads are not requested (the count stays 2), and the consent dialog
        // shows instead.
        consent(null)
        start()
        assertEquals(2, ShadowLog.getLogsForTag("MobileAds").size)
        assertEquals(app.getString(R.string.adsconstitle), shadowOf(dialog()).title)
    }

    @Test
    fun privacyOptionsErrorShowsItsMessage() {
        val activity = start()
        // Each listener wraps the one before, so the form listener reaches the activity through
        // three layers.
        val form = DashboardPrivacyFormListener(DashboardConsentManageListener(
            DashboardConsentFormListener(DashboardConsentInfoListener(activity))))
        // A null error means a clean dismissal and shows nothing; a FormError shows its message
        // with the cancel label.
        form.onConsentFormDismissed(null)
        idle()
        assertNull(dialog())

        form.onConsentFormDismissed(FormError(1, "Form unavailable"))
        idle()
        assertEquals("Form unavailable", shadowOf(dialog()).message)
        assertEquals(activity.getString(R.string.cancel), dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).text)
    }

    @Test
    fun logoutKeepsTheLanguageAndOpensLogin() {
        signIn()
        val activity = start()
        activity.findViewById<Button>(R.id.logout)!!.performClick()
        idle()
        click(dialog(), DialogInterface.BUTTON_POSITIVE)
        // Only the language remains in the "login" preferences after log-out.
        assertEquals(mapOf("getlangue" to "es"), app.getSharedPreferences("login", 0).all)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // The premium flag reaches LoginActivity as the string "true", not as a boolean extra.
        assertEquals("true", login.getStringExtra("mIsPremium"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun dashboardAsksForNotifications() {
        // Holds only when Robolectric runs at API 33 or above, since onCreate asks for the
        // permission only from TIRAMISU.
        val asked = shadowOf(start()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
    }
}
