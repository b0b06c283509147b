// Stands in for compose-ui's private noLocalProvidedFor(name): the defaults of LocalConfiguration,
// LocalContext, LocalDensity, LocalFontFamilyResolver and LocalHapticFeedback, each of which fails when read
// with no value provided.
package defaults

private fun noLocalProvidedFor(name: String): Nothing = error("CompositionLocal $name not present")

val ConfigurationDefault: Nothing get() = noLocalProvidedFor("LocalConfiguration")
val ContextDefault: Nothing get() = noLocalProvidedFor("LocalContext")
val DensityDefault: Nothing get() = noLocalProvidedFor("LocalDensity")
val FontFamilyResolverDefault: Nothing get() = noLocalProvidedFor("LocalFontFamilyResolver")
val HapticFeedbackDefault: Nothing get() = noLocalProvidedFor("LocalHapticFeedback")
