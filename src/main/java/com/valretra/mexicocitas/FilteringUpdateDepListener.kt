/*
 * Dialog click handler that leaves state unchanged on any click.
 */
package com.valretra.mexicocitas

import android.content.DialogInterface

object FilteringUpdateDepListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
    }
}
