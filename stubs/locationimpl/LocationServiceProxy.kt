// Stands in for Play services' IGoogleLocationManagerService proxy.
package locationimpl

import android.os.IBinder

import binderipc.BinderProxy

class LocationServiceProxy(remote: IBinder) : BinderProxy(remote, LocationService.DESCRIPTOR)
