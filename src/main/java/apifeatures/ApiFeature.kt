package apifeatures

/** A feature a Play-services service advertises, with its version: the served Feature. */
typealias ApiFeature = com.google.android.gms.common.Feature
