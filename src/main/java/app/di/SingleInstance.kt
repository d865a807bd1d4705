/*
 * Caches one value per factory. create builds it through the inherited get while holding a lock on
 * this object, and later get calls return the cached value instead of building again.
 */
package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.mp.KoinPlatformTools

class SingleInstance<T>(
    beanDefinition: BeanDefinition<T>,
) : InstanceFactory<T>(beanDefinition) {
    private var instance: T? = null

    private fun getInstance(): T {
        return checkNotNull(instance) { "Single instance created couldn't return value" }
    }

    override fun get(context: InstanceContext): T {
        // While instance is null, this falls through to super.get. That is how create's call
        // inside the lock builds the value without looping back into itself.
        return if (instance == null) super.get(context) else getInstance()
    }

    override fun create(context: InstanceContext): T {
        // The instance is built at most once, under the lock
        KoinPlatformTools.synchronized(this) {
            if (!isCreated(context)) {
                instance = get(context)
            }
        }

        // If the build produced null, instance stays null and checkNotNull throws here.
        return getInstance()
    }

    override fun isCreated(context: InstanceContext?): Boolean {
        return instance != null
    }
}
