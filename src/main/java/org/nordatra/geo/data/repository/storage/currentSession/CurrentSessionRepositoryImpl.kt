/*
 * Holds one session's state in memory and builds a Session from it on request. setRealtime and
 * addCommandType change that state, and getSession takes a snapshot of it. Each runs only when its
 * Completable or Single is subscribed, and each logs on entry and on completion.
 */
package org.nordatra.geo.data.repository.storage.currentSession

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.preferences.LocalPreferences

internal class CurrentSessionRepositoryImpl @Inject constructor(
    private val mLocalPreferences: LocalPreferences
) : CurrentSessionRepository {

    /**
     * This is fixed when the instance is built, so every Session from this instance carries the
     * same creation time and passes the same date to getSessionIndex.
     */
    private val mCreated = Date()

    /**
     * Volatile lets a flag written on one subscription thread be seen by getSession on another
     * thread without taking the list lock.
     */
    @Volatile
    private var mIsRealtime = false
    private val mCommandsTypes = mutableListOf<CommandType>()

    override fun toString() = ""

    override fun setRealtime(isRealtime: Boolean): Completable =
        Completable.fromCallable {

            Logger.d()
                .addArg(isRealtime)
                .with(this)
                .print()

            mIsRealtime = isRealtime
        }
            .doOnComplete {

                Logger.d("Complete")
                    .with(this)
                    .print()
            }

    override fun addCommandType(commandType: CommandType): Completable =
        Completable.fromCallable {

            Logger.d()
                .addArg(commandType)
                .with(this)
                .print()

            synchronized(mCommandsTypes) {
                // Duplicates are kept and the list stays in insertion order, so adding the same
                // type twice lists it twice.
                mCommandsTypes.add(commandType)
            }
        }
            .doOnComplete {

                Logger.d("Complete")
                    .with(this)
                    .print()
            }

    override fun getSession(): Single<Session> =
        Single.fromCallable {

            Logger.d()
                .with(this)
                .print()

            // The session gets a snapshot copy of the command types.
            synchronized(mCommandsTypes) {
                Session(
                    index = mLocalPreferences.getSessionIndex(mCreated),
                    create = mCreated,
                    isRealtime = mIsRealtime,
                    commandsTypes = mCommandsTypes.toList()
                )
            }
        }
            .doOnSuccess {

                Logger.d()
                    .setResult(it)
                    .with(this)
                    .print()
            }
}
