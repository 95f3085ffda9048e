/*
 * Dialog button handler that takes no action when it is clicked.
 */
package com.valretra.mexicocitas

import android.content.DialogInterface

object DashboardConsentNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
