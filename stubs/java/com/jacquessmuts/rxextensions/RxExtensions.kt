// Stand-in for jacquessmuts' rxextensions (not served): click throttling, logged subscriptions, lazy subjects.
package com.jacquessmuts.rxextensions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import timber.log.Timber

/** Lets the first click through and drops the ones within the next 500 ms. */
fun <T> Observable<T>.filterRapidClicks(): Observable<T> = throttleFirst(500, TimeUnit.MILLISECONDS)

/** Subscribes with onNext and logs errors with Timber.e. */
fun <T> Observable<T>.subscribeAndLogE(onNext: (T) -> Unit): Disposable = subscribe({ onNext(it) }, { Timber.e(it) })

/** Property delegate: a PublishSubject created on first read. */
class LazyPublishSubject<T> : ReadOnlyProperty<Any?, PublishSubject<T>> {
    private val subject by lazy { PublishSubject.create<T>() }

    override fun getValue(thisRef: Any?, property: KProperty<*>): PublishSubject<T> = subject
}
