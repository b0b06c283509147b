/*
 * Supplies composable bodies chosen by kind. Kinds 0 to 2 emit a text button whose click handler
 * is source and whose label is a shared DialogButtonLambda or TextButtonContent instance, and
 * every other kind shows the String held in a State. Each branch casts composerArg to Composer and
 * changedArg to Number, then either composes or calls skipToGroupEnd, so the output from the last
 * run stays. invoke returns Unit in every branch.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.paywall.TextButtonContent
import lambdas.ComposeContentFunction2
import material.Buttons
import material.Texts
import runtime.isSkipping

/**
 * Kinds 0 to 2 need source to be a () -> Unit, which is handed to textButton. Any other kind needs
 * a State holding a String.
 */
class ButtonLambda(
    @JvmField val kind: Int,
    @JvmField val source: Any?
) : ComposeContentFunction2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? = when (kind) {
        0 -> {
            val composer = composerArg as Composer
            // Masking with 3 keeps the low two bits of changed. Only the value 2 together with a
            // skipping composer takes the skip branch, so 0, 1 or 3 always compose.
            if (((changedArg as Number).toInt() and 3) != 2 || !composer.isSkipping()) {
                // Kind 0 labels the button with DialogButtonLambda.deleteButton, which renders the
                // text Delete. Kind 1 below uses cancelButton (Cancel) and kind 2 uses
                // TextButtonContent.okButton.
                Buttons.textButton(
                    source as () -> Unit,
                    null, false, null, null, null,
                    DialogButtonLambda.deleteButton, composer, 805306368, 510
                )
            } else {
                // On this path source is never read, so a source of the wrong type only throws
                // once the body actually runs.
                composer.skipToGroupEnd()
            }
            Unit
        }

        1 -> {
            val composer = composerArg as Composer
            if (((changedArg as Number).toInt() and 3) != 2 || !composer.isSkipping()) {
                Buttons.textButton(
                    source as () -> Unit,
                    null, false, null, null, null,
                    DialogButtonLambda.cancelButton, composer, 805306368, 510
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        2 -> {
            val composer = composerArg as Composer
            if (((changedArg as Number).toInt() and 3) != 2 || !composer.isSkipping()) {
                Buttons.textButton(
                    source as () -> Unit,
                    null, false, null, null, null,
                    TextButtonContent.okButton, composer, 805306368, 510
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Text of the held state value
        else -> {
            val composer = composerArg as Composer
            if (((changedArg as Number).toInt() and 3) != 2 || !composer.isSkipping()) {
                // The State value is cast to String? and then forced with !!. A null value throws
                // NullPointerException and a non-String value throws ClassCastException during
                // composition.
                val value = (source as State<*>).value as String?
                Texts.text(
                    value!!,
                    null, 0L, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, null,
                    composer, 0, 0, 0x1fffe
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
