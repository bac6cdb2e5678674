/*
 * Implements AuthorizationInteractor by passing each call straight to AuthorisationRepository.
 * activate stores the API key, user token and user id, deactivate clears them, and isActivated
 * returns isAuthorised. No logic or threading is added, so timing and errors come from the
 * repository's streams.
 */
package org.nordatra.geo.domain.authorization

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository
import org.nordatra.geo.domain.BaseInteractor

internal class AuthorizationInteractorImpl @Inject constructor(
    private val mAuthorisationRepository: AuthorisationRepository
) : BaseInteractor(), AuthorizationInteractor {
    override fun toString(): String = ""

    override fun activate(apiKey: String, userToken: String, userId: String): Completable =
        mAuthorisationRepository.set(apiKey, userToken, userId)

    override fun deactivate(): Completable = mAuthorisationRepository.clear()

    override fun isActivated(): Single<Boolean> = mAuthorisationRepository.isAuthorised()
}
