/*
 * Emits periodic ticks carrying the milliseconds elapsed since this object was created, and
 * reschedules itself after timer failures. realStart runs an interval on a new thread. An error
 * clears the timer, emits Error and schedules restart, which after restartDelay calls start again
 * unless the repository is disposed. realStop cancels both the running timer and any pending
 * restart. The Rx methods let callers query or stop the timer when they subscribe.
 */
package org.nordatra.geo.data.repository.live.timeout

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration

internal class TimeoutRepositoryImpl @Inject constructor() : TimeoutRepository() {

    /**
     * Set once at construction and never reset, so tick and error times keep growing across
     * restarts.
     */
    private var createTime = System.currentTimeMillis()
    private var timerDisposable: Disposable? = null
    private var restartDisposable: Disposable? = null

    override fun toString(): String {
        return ""
    }

    override fun isTimerStarted(): Single<Boolean> {
        // The check runs when the Single is subscribed, not when this method is called.
        return Single.fromCallable {
            Logger.d().with(this).print()
            timerDisposable != null
        }.doOnSuccess { result ->
            Logger.d().setResult(result).with(this).print()
        }
    }

    override fun stopTimer(): Completable {
        return Completable.fromCallable {
            Logger.d().with(this).print()
            realStop()
        }.doOnComplete {
            Logger.d("Complete").with(this).print()
        }
    }

    override fun start(configuration: Configuration.TimeoutDataConfiguration) {
        Logger.i().addArg(configuration).print()
        realStart(configuration)
    }

    override fun stop() {
        Logger.i().print()
        realStop()
    }

    private fun realStart(configuration: Configuration.TimeoutDataConfiguration) {
        Logger.d().addArg(configuration).print()
        // A pending restart is dropped so it cannot replace the timer being created here.
        restartDisposable?.dispose()
        restartDisposable = null

        timerDisposable = Observable
            .interval(configuration.delay, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .subscribe({
                Logger.d("success").with(this).print()
                // Example: with delay 1000 and a subscription 500 ms after creation, the first
                // event is Tick(1500), because interval waits one period before its first
                // emission.
                val workTime = System.currentTimeMillis() - createTime
                onNext(TimeoutEvent.Tick(workTime))
            }, { err ->
                val geoException = GeoException.TimeoutStart(err)
                Logger.e(geoException).with(this).print()
                // Nulling the timer makes isTimerStarted report false until the restart begins a
                // new timer.
                timerDisposable = null
                onNext(TimeoutEvent.Error(System.currentTimeMillis() - createTime, geoException))
                restart(configuration)
            })
    }

    private fun realStop() {
        Logger.d().print()
        timerDisposable?.dispose()
        timerDisposable = null

        restartDisposable?.dispose()
        restartDisposable = null
    }

    private fun restart(configuration: Configuration.TimeoutDataConfiguration) {
        Logger.d().print()

        restartDisposable = Completable.timer(
            configuration.restartDelay,
            TimeUnit.MILLISECONDS,
            Schedulers.newThread()
        ).subscribe({
            restartDisposable = null
            Logger.d("restart").with(this).print()
            // start logs and calls realStart, so a restart creates a new interval with the same
            // configuration.
            if (!isDisposed()) {
                start(configuration)
            }
        }, {
            restartDisposable = null
            val geoException = GeoException.TimeoutRestart(it)
            Logger.e(geoException).with(this).print()
            onNext(TimeoutEvent.Error(System.currentTimeMillis() - createTime, geoException))
            // A failed restart schedules another one with the same delay.
            restart(configuration)
        })
    }
}
