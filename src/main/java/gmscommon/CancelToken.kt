package gmscommon

/** What ICancelToken.Stub.asInterface checks a binder against. */
object CancelTokenStub {
    const val marker = "com.google.android.gms.common.internal.ICancelToken"
}
