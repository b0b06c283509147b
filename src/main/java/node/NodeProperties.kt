@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * The layout-node factory and setters that Compose's inline Layout code emits
 * (ComposeUiNode.Constructor and its Set* members, published for inlining only). The node type is
 * not public, so they are typed over Any.
 */
object NodeProperties {
    val factory: () -> Any = ComposeUiNode.Constructor
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    val setModifier = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit
}
