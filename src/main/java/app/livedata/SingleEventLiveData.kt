/*
 * Delivers each set value at most once to each observer. Each observer is wrapped in an
 * ObserverWrapper kept in a set. setValue marks every wrapper pending before LiveData dispatches,
 * and a wrapper forwards a value only while pending, clearing the flag as it does. removeObserver
 * accepts either a wrapper or the observer it wraps.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.collection.ArraySet

class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val observers = ArraySet<ObserverWrapper<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Avoid adding duplicate observers.
        if (observers.any { it.observer === observer }) return

        val observerWrapper = ObserverWrapper(observer)
        observers.add(observerWrapper)
        super.observe(owner, observerWrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.any { it.observer === observer }) {
            return
        }
        val observerWrapper = ObserverWrapper(observer)
        observers.add(observerWrapper)
        super.observeForever(observerWrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        // Otherwise look for the wrapper around the given observer.
        val iterator: MutableIterator<ObserverWrapper<T>> = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(t: T?) {
        observers.forEach(ObserverWrapper<T>::markPending)
        super.setValue(t)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {
        /**
         * An observer added after a value was set starts with pending false, so LiveData's first
         * replay of that value to it is dropped.
         */
        private var pending = false

        /**
         * Example: a value set while the owner is stopped leaves pending true. On restart LiveData
         * redelivers it once and pending clears, so a later restart delivers nothing.
         */
        override fun onChanged(t: T?) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun markPending() {
            pending = true
        }
    }
}
