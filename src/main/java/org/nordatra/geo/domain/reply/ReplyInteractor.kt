/*
 * Each answer is a Completable, so callers see only whether it succeeded.
 */
package org.nordatra.geo.domain.reply

import io.reactivex.Completable

/**
 * Answers the backend's push request and push re-request.
 */
interface ReplyInteractor {

    fun request(): Completable

    fun reRequest(): Completable
}
