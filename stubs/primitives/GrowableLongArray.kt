// Stand-in for androidx.collection's MutableLongList storage (its `content` array and size are internal to the
// library): a long list with room for [initialCapacity] values.
package primitives

class GrowableLongArray(initialCapacity: Int) {
    var content: LongArray = LongArray(initialCapacity)
    var size: Int = 0
}
