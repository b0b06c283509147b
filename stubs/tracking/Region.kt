// Stand-in for Amplitude's ServerZone: which of its data centres receives the uploads.
package tracking

enum class Region { US, EU }
