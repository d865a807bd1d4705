/*
 * Holds values in insertion order; a lookup returns the first value that is an instance of the
 * given class.
 */
package app.di

import kotlin.reflect.KClass

open class DefinitionParameters(
    private val _values: MutableList<Any> = mutableListOf(),
) {
    @Suppress("UNCHECKED_CAST")
    open fun <T> firstOrNull(clazz: KClass<*>): T? {
        // The cast is unchecked, and earlier added values take precedence.
        return _values.firstOrNull { clazz.isInstance(it) } as T?
    }

    fun add(value: Any): DefinitionParameters {
        _values.add(value)
        return this
    }

    override fun toString(): String = "DefinitionParameters${_values.toList()}"

    companion object
}
