// Stand-in for Google's Mobile Ads SDK, which is not served here: it loads no ads and only logs
// that the SDK was initialized.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        // Only logs; the real MobileAds.initialize starts the Mobile Ads SDK.
        Log.i("MobileAds", "Mobile Ads SDK initialized for ${context.packageName}")
    }
}
