package com.valretra.mexicocitas

import android.content.DialogInterface
import android.content.Intent

class DashboardLogoutListener(private val loadnumber : DashboardActivity.loadnumber) : DialogInterface.OnClickListener {

    /**
     * Logs out first, then opens login with CLEAR_TOP and finishes this activity so back cannot
     * return here.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        loadnumber.activity.userFunctions!!.logoutUser(
            loadnumber.activity.applicationContext,
            loadnumber.activity.getlangue
        )
        val newIntent = Intent(loadnumber.activity.applicationContext, LoginActivity::class.java)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The premium flag is sent as a string extra, not a boolean.
        newIntent.putExtra("mIsPremium", "${loadnumber.activity.mIsPremium}")
        loadnumber.activity.startActivity(newIntent)
        loadnumber.activity.finish()
    }
}
