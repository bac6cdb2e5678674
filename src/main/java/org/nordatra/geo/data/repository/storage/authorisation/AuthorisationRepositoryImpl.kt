/*
 * Keeps the API key, user token and user ID in LocalPreferences and reports whether all three are
 * present. Each method wraps its work in Rx fromCallable, so preferences are read or written only
 * when the returned Completable or Single is subscribed. Each method logs on entry and on
 * completion. The three fields are always read or written together under one lock, so a check
 * never sees a half-written or half-cleared set.
 */
package org.nordatra.geo.data.repository.storage.authorisation

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.preferences.LocalPreferences

internal class AuthorisationRepositoryImpl @Inject constructor(
    private val mLocalPreferences: LocalPreferences
) : AuthorisationRepository {

    private val mLock = Any()

    override fun toString() = ""

    override fun set(
        apiKey: String,
        userToken: String,
        userId: String
    ): Completable =
        Completable.fromCallable {

            // The credentials themselves are not logged.
            Logger.d()
                .with(this)
                .print()

            // Holding mLock across all three writes stops isAuthorised from seeing, for example, a
            // new key paired with an old token.
            synchronized(mLock) {
                mLocalPreferences.apiKey = apiKey
                mLocalPreferences.userToken = userToken
                mLocalPreferences.userId = userId
            }
        }
            .doOnComplete {

                Logger.d("Complete")
                    .with(this)
                    .print()
            }

    override fun isAuthorised(): Single<Boolean> =
        Single.fromCallable {

            Logger.d()
                .with(this)
                .print()

            synchronized(mLock) {
                // This is true only when all three values are non-null. After clear all three are
                // null, so it yields false.
                mLocalPreferences.apiKey != null &&
                    mLocalPreferences.userToken != null &&
                    mLocalPreferences.userId != null
            }
        }
            .doOnSuccess {

                Logger.d()
                    .setResult(it)
                    .with(this)
                    .print()
            }

    override fun clear(): Completable =
        Completable.fromCallable {

            Logger.d()
                .with(this)
                .print()

            synchronized(mLock) {
                mLocalPreferences.apiKey = null
                mLocalPreferences.userToken = null
                mLocalPreferences.userId = null
            }
        }
            .doOnComplete {

                Logger.d("Complete")
                    .with(this)
                    .print()
            }
}
