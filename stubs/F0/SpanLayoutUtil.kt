// Stands in for compose-ui-text's internal text-layout helpers (TextLayout_androidKt), whose class the
// optimised ellipsis span touches before it checks the last line; nothing is read from it.
package F0

object SpanLayoutHelper

object SpanLayoutUtil {
    val helper: SpanLayoutHelper = SpanLayoutHelper
}
