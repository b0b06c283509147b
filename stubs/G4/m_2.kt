// Stands in for kotlinx-serialization-json's JsonElement (the json artifact is not served here): a node of
// an encoded JSON tree.
package G4

open class m_2
