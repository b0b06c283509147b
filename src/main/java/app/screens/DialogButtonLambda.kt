/*
 * Renders small fixed pieces of UI chosen by kind. These are a remove-ads image, an Unlock label,
 * an 8 dp divider for lazy lists, two icon images, Delete and Cancel labels, and a full-width box
 * holding a 30 dp circular progress indicator. Each branch casts its scope, composer and flags,
 * then composes or calls skipToGroupEnd. The companion holds one instance for each kind from 0 to
 * 7, and ButtonLambda passes the Delete and Cancel instances to textButton as labels.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.s1_2
import com.vdugnist.timezoneconverter.R
import fonts.FontWeights
import graphics.Shapes
import lambdas.ComposeContentFunction3
import layout.Boxes
import material.ProgressIndicators
import material.Texts
import node.NodeProperties
import runtime.NodeUpdater
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import scaling.ContentScales
import theme.AppColors
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import units.TextUnits

/**
 * Holds no state beyond kind, so the shared companion instances serve every call site. Kind 2
 * expects a LazyItemScope and all others a RowScope. The cast throws on a wrong scope even
 * though the scope is never read. Any kind outside 0 to 6 renders the spinner branch, not only 7.
 */
class DialogButtonLambda(@JvmField val kind: Int) : ComposeContentFunction3 {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? = when (kind) {
        0 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            // 0x11 masks bits 0 and 4, so only 16 (bit 4 set, bit 0 clear) with a skipping
            // composer skips. Values 0, 1 and 17 always compose.
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // R.drawable.remove_ads goes through C1_2.C. Its result is passed to s1_2.a
                // together with the description remove ads, Modifier.fillMaxSize() and
                // ContentScales.imageScale.
                s1_2.a(
                    C1_2.C(R.drawable.remove_ads, composer, 0),
                    "remove ads",
                    Modifier.fillMaxSize(),
                    null,
                    ContentScales.imageScale,
                    0.0f, composer, 25008, 104
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // The text is drawn in AppColors.accent at 14 sp with FontWeights.buttonWeight.
                // The other style arguments are passed as null or zero.
                Texts.text(
                    "Unlock",
                    null,
                    AppColors.accent,
                    TextUnits.sp(14),
                    FontWeights.buttonWeight,
                    0L,
                    null, 0L, 0, false, 0, 0,
                    null, composer, 199686, 0, 131026
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            // This is the only branch that casts to LazyItemScope, so spacerItem works only where
            // a lazy item scope is passed. Any other caller gets a ClassCastException.
            scopeArg as LazyItemScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // The box spans the full width, is 8 dp tall and is filled with dividerColor in
                // backgroundShape. It has no children.
                val modifier = Modifier.fillMaxWidth().height(8.dp).background(
                    AppColors.dividerColor,
                    Shapes.backgroundShape
                )
                Boxes.box(modifier, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // Kind 3 draws R.drawable.settings and kind 4 below draws R.drawable.back, both
                // with no description or modifier. These are what emptyTextButton and
                // resetTextButton show.
                s1_2.a(
                    C1_2.C(R.drawable.settings, composer, 0),
                    null, null, null, null, 0.0f, composer, 48, 124
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                s1_2.a(
                    C1_2.C(R.drawable.back, composer, 0),
                    null, null, null, null, 0.0f, composer, 48, 124
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // Kinds 5 and 6 differ only in their string. They are the labels ButtonLambda
                // gives textButton for its kinds 0 and 1.
                Texts.text(
                    "Delete",
                    null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        6 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                Texts.text(
                    "Cancel",
                    null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            // kind 7: ClockCellCard content
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                val base = EmptyModifier.instance
                val fill = Modifier.fillMaxWidth()
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.boxAlignment, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ComposedModifiers.materialize(composer, fill)
                val factory = NodeProperties.factory
                // The box node is emitted by hand in this order: start, then create or reuse, then
                // policy, locals, key hash (only when inserting or changed) and modifier. The
                // spinner comes next and end(true) closes the node. Keeping this order puts the
                // spinner inside the box.
                composer.startNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                NodeUpdater.set(composer, NodeProperties.setMeasurePolicy, boxPolicy)
                NodeUpdater.set(composer, NodeProperties.setLocals, locals)
                val setKeyHash = NodeProperties.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, NodeProperties.setModifier, materialized)
                // The spinner uses base rather than fill, so it keeps its 30 dp square size inside
                // the full-width box and is drawn in progressColor.
                ProgressIndicators.circular(
                    base.size(30.dp),
                    AppColors.progressColor, 3, 0L, 0, composer, 438
                )
                // end(true) closes the node opened by startNode above. Every run of this branch
                // leaves the composer balanced.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }

    companion object {
        @JvmField val removeAdsContent = DialogButtonLambda(0)
        @JvmField val unlockContent = DialogButtonLambda(1)
        @JvmField val spacerItem = DialogButtonLambda(2)
        @JvmField val emptyTextButton = DialogButtonLambda(3)
        @JvmField val resetTextButton = DialogButtonLambda(4)
        @JvmField val deleteButton = DialogButtonLambda(5)
        @JvmField val cancelButton = DialogButtonLambda(6)
        @JvmField val clockCellContent = DialogButtonLambda(7)
    }
}
