// Stand-in for Google's User Messaging Platform (UMP) SDK, which is not served here.
package com.google.android.ump

interface ConsentForm {
    interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * Builds parameters with no settings; the real UMP builder also accepts options such as
         * setTagForUnderAgeOfConsent.
         */
        fun build() = ConsentRequestParameters()
    }
}
