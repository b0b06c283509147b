// Stands in for Play services' internal parcel helper: a typed value is a presence flag followed
// by the parcelable's own fields.
package locationimpl

import android.os.Parcel
import android.os.Parcelable

object ParcelHelper {
    fun writeTyped(parcel: Parcel, value: Any?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (value as Parcelable).writeToParcel(parcel, 0)
        }
    }

    fun <T> readTyped(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
}
