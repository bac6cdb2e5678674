/*
 * Shares one producer among many RxJava observers. The first subscriber starts it with the
 * configuration stored by observe, subclasses push events through onNext to every observer, and
 * dispose stops it and completes and clears them all. Each new subscriber is first replayed the
 * last event. The repository is handed to each observer as its Disposable, so one observer
 * disposing ends the stream for all.
 */
package org.nordatra.geo.data.repository.live

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.live.sensors.SensorsEvent

internal abstract class BaseLiveRepository<C, T : Any> : ObservableSource<T>, Disposable {

    /**
     * Also the lock for every read and change of the observer set.
     */
    private var observers = mutableListOf<Observer<in T>>()
    private var configuration: C? = null
    @Volatile
    private var lastEvent: T? = null

    override fun subscribe(observer: Observer<in T>) {
        Logger.i().with(this).addArg(lastEvent).print()

        observer.onSubscribe(this)

        synchronized(observers) {
            // Replayed before the producer starts, so an event that start emits at once is not
            // delivered twice.
            lastEvent?.let {
                observer.onNext(it)
            }
            observers.add(observer)
            // Only the first observer starts the producer, and observe must have stored a
            // configuration before then, or the !! throws.
            if (observers.size == 1) start(configuration!!)
        }
    }

    override fun isDisposed(): Boolean {
        val isEmpty: Boolean
        synchronized(observers) {
            Logger.d().setResult(observers.isEmpty()).with(this).print()
            isEmpty = observers.isEmpty()
        }

        return isEmpty
    }

    override fun dispose() {
        Logger.i().addArg(isDisposed()).with(this).print()
        if (!isDisposed()) {
            stop()
            onComplete()
        }
    }

    override fun toString(): String = ""

    protected abstract fun start(configuration: C)
    protected abstract fun stop()

    fun observe(configuration: C): Observable<T> {
        Logger.d().addArg(configuration).with(this).print()

        this.configuration = configuration

        return Observable
            .wrap(this)
            .observeOn(Schedulers.io())
            .doOnNext {
                if (it !is SensorsEvent.Data) Logger.d().with(this).addArg(it).print()
            }

    }

    fun changeConfiguration(configuration: C): Completable =
        Completable
            .fromCallable {
                Logger.d().addArg(configuration).with(this).print()

                this.configuration = configuration

                synchronized(observers) {
                    // The producer is stopped even with no observers, and restarted with the new
                    // configuration only while someone still listens.
                    stop()

                    if (observers.isNotEmpty()) {
                        start(configuration)
                    }
                }
            }

    fun onNext(t: T) {
        lastEvent = t
        if (t !is SensorsEvent.Data) Logger.i().with(this).addArg(t).print()

        synchronized(observers) {
            observers.forEach { observer ->
                observer.onNext(t)
            }
        }
    }

    private fun onComplete() {
        Logger.i().with(this).print()

        // Cleared so observers who subscribe later are not replayed an event from the finished
        // run.
        lastEvent = null

        synchronized(observers) {
            observers.forEach { observer ->
                observer.onComplete()
            }
            observers.clear()
        }
    }
}
