package com.valretra.mexicocitas

import android.app.Activity

/** The gold-account offer, opened from the consent dialog. */
class InApp_intro : Activity()
