/*
 * Tests LocationClientImpl.getCurrentLocation on the paths selected by its LocationService's
 * feature list, with Robolectric supplying a GPS last-known location. The default client returns a
 * finished task; when features are given, the main looper is idled before the task is read.
 */
package app.dispatch2

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.common.Feature

import com.google.android.gms.common.api.ApiException

import locationimpl.LocationClientImpl
import locationimpl.LocationService

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The current-location remote call (accept) on each path the service's features select. */
@RunWith(RobolectricTestRunner::class)
class TypedHolderLocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun setUp() {
        // The permission is granted before each test so that location calls are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 48.85; longitude = 2.35 })
    }

    private fun locate(vararg features: Feature): com.google.android.gms.tasks.Task<Location> {
        val task = LocationClientImpl(app, LocationService(app, arrayOf(*features))).getCurrentLocation()
        shadowOf(Looper.getMainLooper()).idle()
        return task
    }

    @Test
    fun callbackPathIsTheDefault() {
        // result is read with no idling, so this path must finish the task before returning.
        assertEquals(48.85, LocationClientImpl(app).getCurrentLocation().result.latitude, 0.0)
    }

    @Test
    fun getCurrentLocationPath() {
        assertEquals(2.35, locate(Feature("get_current_location", 2)).result.longitude, 0.0)
    }

    @Test
    fun registrationFallbackDeliversLocationOrForwardsFailure() {
        // With only version 1 of the feature, the call falls back to registration and still gets
        // the location.
        assertEquals(48.85, locate(Feature("get_current_location", 1)).result.latitude, 0.0)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        // With no features and no last location, the task fails with ApiException.
        assertTrue(locate().exception is ApiException)
    }
}
