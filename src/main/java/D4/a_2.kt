package D4

/** Bridge: a generated name for kotlinx.serialization's ClassSerialDescriptorBuilder. */
typealias a_2 = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
