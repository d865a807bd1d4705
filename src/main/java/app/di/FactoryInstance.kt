/*
 * Delegates each create call to the inherited get, keeping no instance of its own.
 */
package app.di

import org.koin.core.definition.BeanDefinition

class FactoryInstance<T>(
    beanDefinition: BeanDefinition<T>,
) : InstanceFactory<T>(beanDefinition) {
    override fun create(context: InstanceContext): T {
        return get(context)
    }
}
