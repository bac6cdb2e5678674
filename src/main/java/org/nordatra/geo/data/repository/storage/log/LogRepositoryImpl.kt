package org.nordatra.geo.data.repository.storage.log

import io.reactivex.Completable
import org.nordatra.geo.common.logger.Logger
import javax.inject.Inject

@Suppress("unused")
internal class LogRepositoryImpl @Inject constructor(

) : LogRepository {

    /**
     * This only writes two debug log lines, one on subscription and one on completion. Nothing
     * else is sent.
     */
    override fun send(): Completable {
        return Completable
            .fromCallable {
                Logger
                    .d()
                    .with(this)
                    .print()
            }
            .doOnComplete {
                Logger
                    .d("Complete")
                    .with(this)
                    .print()
            }
    }

    override fun toString() = ""

    companion object
}
