/*
 * Shows the stored text in a RowScope, in one of three styles chosen by kind. Kind 0 wraps 18 sp
 * labelColor text in a full-width box node that is built by hand. Kind 1 shows 19 sp text in
 * buttonText colour with titleWeight, and any other kind shows 14 sp labelColor text. Every branch
 * skips to the group end when the flags masked with 0x11 equal 16 and the composer is skipping.
 */
package app.screens

import fonts.FontWeights
import theme.AppColors as Colors
import lambdas.ComposeContentFunction3
import layout.Boxes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import material.Texts
import node.NodeProperties
import runtime.NodeUpdater
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import theme.AppColors
import ui.Alignments
import ui.ComposedModifiers
import units.TextUnits

/**
 * text is fixed at construction, so showing different text needs a new instance, and kind selects
 * the branch in invoke.
 */
class TextLambda(
    @JvmField val text: String,
    @JvmField val kind: Int
) : ComposeContentFunction3 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? = when (kind) {
        // ClockCellCard content
        0 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            // Only a masked value of 16 plus a skipping composer skips. The box and text from the
            // last run then stay as they are.
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                val fill = Modifier.fillMaxWidth()
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.boxAlignment, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ComposedModifiers.materialize(composer, fill)
                val factory = NodeProperties.factory
                // The box node opens here and closes with end(true) after the text, so the text is
                // its only child. The key hash is applied only on insertion or when it differs
                // from the remembered value.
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
                // String.valueOf on a non-null String returns the same characters, so this shows
                // text unchanged at 18 sp in labelColor.
                Texts.text(
                    java.lang.String.valueOf(text),
                    null,
                    AppColors.labelColor,
                    TextUnits.sp(18),
                    null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 3456, 0, 131058
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // TextButton content
        1 -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // Colors is only an import alias of theme.AppColors, so Colors.buttonText and
                // AppColors.buttonText are the same value.
                Texts.text(
                    this.text,
                    null,
                    Colors.buttonText,
                    TextUnits.sp(19),
                    FontWeights.titleWeight,
                    0L,
                    null, 0L, 0, false, 0, 0,
                    null, composer, 200064, 0, 131026
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // TextButton content
        else -> {
            scopeArg as RowScope
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((0x11 and changed) != 16 || !composer.isSkipping()) {
                // Any kind other than 0 and 1 ends up here. It uses the same colour as kind 0 but
                // at 14 sp, without the box wrapper and with no font weight.
                Texts.text(
                    this.text,
                    null,
                    AppColors.labelColor,
                    TextUnits.sp(14),
                    null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 3072, 0, 131058
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
