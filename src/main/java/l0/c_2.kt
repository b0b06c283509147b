package l0

import kotlin.reflect.KClass

/** Bridge: the canonical class name that lifecycle uses to build a view model's default key (null for local and anonymous classes). */
object c_2 {
    fun i(modelClass: KClass<*>): String? = modelClass.java.canonicalName
}
