package session

import android.app.Application

/** The signed-in session of the app, bound app-wide (ApiServiceProvider binding 0). */
class AppSession(val application: Application)
