// Stand-in for Firebase Performance's FirebasePerfUrlConnection, which no registry here serves:
// it records nothing and hands the connection back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
