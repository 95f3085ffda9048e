/*
 * On confirming the logout dialog, logs the user out through the activity's userFunctions, which
 * must be non-null. It then opens LoginActivity with the premium flag passed as a string extra,
 * and finishes the dashboard so it is not left on the back stack.
 */
package com.valretra.mexicocitas

import android.content.DialogInterface
import android.content.Intent

class DashboardLogoutListener(private val listener : DashboardActivity.LogoutButtonListener) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        listener.activity.userFunctions!!.logoutUser(
            listener.activity.applicationContext,
            listener.activity.getlangue
        )
        val newIntent = Intent(listener.activity.applicationContext, LoginActivity::class.java)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        newIntent.putExtra("mIsPremium", "${listener.activity.mIsPremium}")
        listener.activity.startActivity(newIntent)
        listener.activity.finish()
    }
}
