package gmscommon

import com.google.android.gms.common.internal.ICancelToken

/** The cancel token a location call may return: the served ICancelToken. */
typealias CancelToken = ICancelToken

/** What ICancelToken.Stub.asInterface checks a binder against. */
object CancelTokenStub {
    const val marker = "com.google.android.gms.common.internal.ICancelToken"
}
