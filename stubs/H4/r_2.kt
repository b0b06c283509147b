// Stands in for kotlinx-serialization-json's AbstractJsonTreeEncoder (the json artifact is not served
// here): [a_5] is its tag stack, and [L] puts an encoded element into the tree under its tag.
package H4

import G4.m_2

open class r_2 {
    val a_5: MutableList<Any?> = ArrayList()
    val content: MutableMap<String, m_2> = LinkedHashMap()

    open fun L(element: m_2, tag: String) {
        content[tag] = element
    }
}
