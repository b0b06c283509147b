package V2

import android.content.Context

/** Hands the application context to the city list's storage. */
class ContextProvider(val context: Context)
