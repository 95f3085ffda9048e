/*
 * Permission result callback that ignores whether the permission was granted.
 */
package com.valretra.mexicocitas

import androidx.activity.result.ActivityResultCallback

object DashboardPermissionResultListener : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
    }
}
