/*
 * Calls Preconditions.checkArgument with the message first; a false condition throws
 * IllegalArgumentException carrying that message.
 */
package gmscommon

import com.google.android.gms.common.internal.Preconditions

object Checks {
    /** The served Preconditions.checkArgument, message first. */
    fun checkArgument(message: String, condition: Boolean) = Preconditions.checkArgument(condition, message as Any)
}
