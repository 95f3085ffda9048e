/*
 * Wipes the signed-in user from the "login" preferences at log-out.
 */
package com.valretra.mexicocitas

import android.content.Context

class UserFunctions {
    /**
     * Forgets the signed-in user and keeps only the language for the login screen.
     */
    fun logoutUser(context: Context, lang: String?) {
        // The editor applies clear() before any put, whatever the call order, so getlangue
        // survives.
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
            .clear()
            .putString("getlangue", lang)
            .apply()
    }
}
