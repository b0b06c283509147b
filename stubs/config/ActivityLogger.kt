// Stand-in for Amplitude's `Configuration`: the API key, the server zone and an optional upload endpoint that
// replaces the zone's default address (runs and tests point it at a server on this machine).
package config

import tracking.Region

class ActivityLogger(val apiKey: String) {
    var region: Region = Region.US
    var serverUrl: String? = null
}
