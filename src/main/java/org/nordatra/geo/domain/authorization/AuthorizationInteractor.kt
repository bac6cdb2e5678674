/*
 * Domain contract for storing, clearing and querying the credentials that mark the library as
 * activated.
 */
package org.nordatra.geo.domain.authorization

import io.reactivex.Completable
import io.reactivex.Single

interface AuthorizationInteractor {
    fun activate(apiKey: String, userToken: String, userId: String): Completable
    fun deactivate(): Completable
    fun isActivated(): Single<Boolean>
}
