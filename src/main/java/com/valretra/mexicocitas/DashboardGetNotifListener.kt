/*
 * Dialog click handler whose onClick does nothing for any button.
 */
package com.valretra.mexicocitas

import android.content.DialogInterface

object DashboardGetNotifListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
    }
}
