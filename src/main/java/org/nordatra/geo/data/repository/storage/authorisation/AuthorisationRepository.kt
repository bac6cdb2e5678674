/*
 * Declares the Rx contract for storing a user's API key, user token and user ID, checking whether
 * they are present, and clearing them.
 */
package org.nordatra.geo.data.repository.storage.authorisation

import io.reactivex.Completable
import io.reactivex.Single

interface AuthorisationRepository {

    fun set(
        apiKey: String,
        userToken: String,
        userId: String
    ): Completable

    fun isAuthorised(): Single<Boolean>

    fun clear(): Completable
}
