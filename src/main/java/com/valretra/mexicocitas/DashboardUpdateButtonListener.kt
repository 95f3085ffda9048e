package com.valretra.mexicocitas

import android.content.Intent
import android.net.Uri
import android.view.View

class DashboardUpdateButtonListener(private val listener : DashboardAppUpdateSuccessListener) : View.OnClickListener {

    /**
     * Opens this app's Play Store page by market URI; needs an installed app handling market
     * links.
     */
    override fun onClick(v: View?) {
        listener.activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.valretra.mexicocitas")
            )
        )
    }
}
