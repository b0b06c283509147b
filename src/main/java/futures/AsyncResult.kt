package futures

/** Bridge: Guava's ListenableFuture, the type the measurement client returns. */
typealias AsyncResult<T> = com.google.common.util.concurrent.ListenableFuture<T>
