package descriptors

/** Bridge: the merged code's name for kotlinx.serialization's [kotlinx.serialization.descriptors.SerialDescriptor]. */
typealias TypeDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
