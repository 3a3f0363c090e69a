package app.model

import kotlin.reflect.KClass

/** Qualified class names for view-model keys ("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name). */
object ClassNames {
    /** Null for local and anonymous classes, which cannot be view models. */
    fun qualifiedNameOf(type: KClass<*>): String? = type.qualifiedName

    fun getClassName(type: KClass<*>): String? = type.qualifiedName
}
