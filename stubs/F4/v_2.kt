// Stands in for kotlinx.serialization's internal ObjectSerializer: the serializer of a Kotlin object, whose
// descriptor takes the object's class annotations [c].
package F4

class v_2(val c: List<Annotation>)
