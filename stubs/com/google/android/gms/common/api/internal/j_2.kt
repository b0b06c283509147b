// Stands in for the shape Play services' RemoteCall takes in the optimised code: the call run
// against a connected client, completing the TaskCompletionSource it is given.
package com.google.android.gms.common.api.internal

interface j_2 {
    fun accept(o: Any, o1: Any)
}
