// Stands in for Play services' ListenerHolder: holds a listener under a key and notifies it.
package listeners

import android.location.Location

import nodes.LinkedNode

class ListenerBinding(listener: LinkedNode) {
    /** The key the client files the listener's transport under; a is the listener. */
    class Key(@JvmField val a: Any)

    val holder = Key(listener)

    fun notifyListener(location: Location?) = (holder.a as LinkedNode).onLocation(location, holder)
}
