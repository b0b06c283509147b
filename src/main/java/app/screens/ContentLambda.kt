/*
 * Provides three composable bodies. Kinds 0 and 1 each render one lazy-list item from an
 * ItemSource and a NavHostController, through ItemCards.card and ItemEntries.entry. Other kinds
 * build a horizontally scrolling time ruler inside a BoxWithConstraints. That path pads both ends
 * of a scrolling row with about half the box's maximum width and fills the row with 24 hour cells,
 * each followed by five ticks, plus a final cell for 24. It then draws a fixed indicator bar over
 * the box. The row scrolls with the ScrollState in receiver, and the hour cells get the
 * TimeSliderViewModel in content.
 */
package app.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.timeslider.TimeSliderViewModel
import com.google.android.gms.internal.measurement.C1_2
import components.ItemCards
import constraints.Constraints
import graphics.Shapes
import lambdas.ComposeContentFunction3
import layout.Arrangements
import layout.Boxes
import layout.RowPolicies
import layout.Spacers
import node.NodeProperties
import runtime.NodeUpdater
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import runtime.startGroup
import state.ItemSource
import theme.AppColors
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier

/**
 * Three bodies share this class, chosen by kind. receiver and content are cast per branch. Kinds 0
 * and 1 need an ItemSource and a NavHostController. Any other kind needs a ScrollState and a
 * TimeSliderViewModel. A mismatched pair throws ClassCastException on the first call.
 */
class ContentLambda(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val content: Any?
) : ComposeContentFunction3 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? = when (kind) {
        0 -> {
            scopeArg as LazyItemScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            // 0x11 masks bits 0 and 4, and only 16 (bit 4 set, bit 0 clear) with a skipping
            // composer skips. Kind 0 passes only the ItemSource's data to the card.
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                ItemCards.card(
                    (receiver as ItemSource).data,
                    content as NavHostController,
                    composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        1 -> {
            scopeArg as LazyItemScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // Unlike kind 0, this passes the whole ItemSource, not its data.
                ItemEntries.entry(
                    receiver as ItemSource,
                    content as NavHostController,
                    composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // BoxWithConstraints content
        else -> {
            val scope = scopeArg as BoxWithConstraintsScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            // When bits 1 and 2 of changed are both clear, composer.changed(scope) fills them in:
            // 4 if the scope differs from the remembered one, otherwise 2.
            val slot = if ((6 and changed) == 0) {
                changed or (if (composer.changed(scope)) 4 else 2)
            } else {
                changed
            }
            // Worked case: changed 16 with an unchanged scope gives slot 18, and 18 masked with
            // 0x13 is 18, so a skipping composer skips. With a changed scope the slot is 20, which
            // masks to 16, so the ruler is composed again.
            if ((slot and 0x13) != 18 || !composer.isSkipping()) {
                val rawWidth = scope.constraints
                // Unbounded width yields POSITIVE_INFINITY here, and the offset computed from it
                // is infinite as well.
                val maxWidthDp = if (Constraints.hasBoundedWidth(rawWidth)) {
                    scope.maxWidth.value
                } else {
                    Float.POSITIVE_INFINITY
                }

                // Half the width, less half of the 2-wide indicator
                val offset = maxWidthDp / 2f - 2f / 2f
                // For a 360 dp wide box the offset above is 180 - 1 = 179 dp. base is the empty
                // modifier that every spacer and tick below builds on.
                val base = EmptyModifier.instance

                // fillMaxWidth and fillMaxHeight come before horizontalScroll, so the row takes
                // the box's size while its content may be wider and scrolls through receiver.
                val rowModifier = Modifier.fillMaxWidth().fillMaxHeight().horizontalScroll(
                    receiver as ScrollState,
                    reverseScrolling = false
                )

                val rowPolicy = RowPolicies.rowMeasurePolicy(
                    Arrangements.rowArrangement, Alignments.rowAlignment, composer, 48
                )

                // Emits the row's layout node and sets its policy, locals, key hash and modifier
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ComposedModifiers.materialize(composer, rowModifier)
                val factory = NodeProperties.factory

                // Everything emitted before composer.end(true) becomes a child of this node. A
                // node is created only while inserting; otherwise the existing one is reused.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                NodeUpdater.set(composer, NodeProperties.setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, NodeProperties.setLocals, locals)

                val setKeyHash = NodeProperties.setKeyHash
                // The key hash is written only on first insertion or when it differs from the
                // remembered value, so an unchanged hash causes no node update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }

                NodeUpdater.set(composer, NodeProperties.setModifier, materialized)

                Spacers.spacer(composer, base.width(offset.dp))

                // Hour cells 0 to 24
                composer.startGroup(1702449490)
                var hour = 0
                // Each pass adds one C1_2.d element, five pairs of a 9 dp spacer and a 1 dp tick,
                // and a trailing 9 dp spacer, which is 59 dp besides the element. The 24 passes
                // give 120 ticks.
                while (hour < 24) {
                    C1_2.d(hour, content as TimeSliderViewModel, composer, 0)

                    // 5-sub-tick row per hour
                    composer.startGroup(1702453002)
                    repeat(5) {
                        Spacers.spacer(composer, base.width(9.dp))

                        val cellModifier =
                            base.height(12.dp).width(1.dp)
                                .then(
                                    // The row centres every child (Alignments.rowAlignment), the tick too
                                    Modifier
                                )

                        Boxes.box(
                            cellModifier.background(
                                AppColors.tickColor,
                                Shapes.backgroundShape
                            ), composer, 0
                        )
                    }
                    // Each inner group is closed with end(false) before the hour's trailing
                    // spacer, so groups stay balanced over all 24 passes.
                    composer.end(false)

                    Spacers.spacer(composer, base.width(9.dp))
                    hour++
                }
                // This closes the loop group. Hour 24 is then composed outside it and passes 6
                // where the loop passes 0.
                composer.end(false)

                C1_2.d(24, content as TimeSliderViewModel, composer, 6)

                Spacers.spacer(composer, base.width(offset.dp))
                // end(true) closes the row node, so the indicator box that follows is a sibling of
                // the row in the box scope and does not scroll with it.
                composer.end(true)

                val indicatorModifier =
                    base.height(20.dp).width(2.dp)
                // align comes from BoxWithConstraintsScope, so it is built inside with(scope). The
                // bar is 20 dp tall and 2 dp wide, the same 2 used in the offset formula.
                Boxes.box(
                    with(scope) {
                        indicatorModifier.align(
                            Alignments.indicatorAlignment
                        )
                    }.background(AppColors.indicatorColor, Shapes.backgroundShape),
                    composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
