package F4

/** Bridge: a generated name for a plugin-generated serial descriptor (its public type SerialDescriptor). */
typealias Q_2 = kotlinx.serialization.descriptors.SerialDescriptor
