/*
 * Callable factory whose every invoke builds a fresh DashboardAppUpdatedStateListener that reaches
 * the activity through this object.
 */
package com.valretra.mexicocitas

class DashboardAppUpdatedListener(val activity: DashboardActivity) :
    () -> DashboardAppUpdatedStateListener {
    override fun invoke(): DashboardAppUpdatedStateListener {
        return DashboardAppUpdatedStateListener(this)
    }
}
