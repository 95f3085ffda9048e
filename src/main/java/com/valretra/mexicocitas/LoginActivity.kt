package com.valretra.mexicocitas

import android.app.Activity

/** The login screen, opened after log-out. */
class LoginActivity : Activity()
