package D4

/** Bridge: a generated name for a kotlinx.serialization class descriptor (its public type SerialDescriptor). */
typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
