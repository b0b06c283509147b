package adservices

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest

/** Bridge: the measurement client's names for ads-adservices' MeasurementManager and its request types. */
typealias MeasurementApi = MeasurementManager
typealias RegistrationDeletionRequest = DeletionRequest
typealias SourceRequest = SourceRegistrationRequest
typealias WebSourceRequest = WebSourceRegistrationRequest
typealias WebTriggerRequest = WebTriggerRegistrationRequest
