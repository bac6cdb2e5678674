/*
 * Declares the Rx contract for reading, replacing and clearing the stored Configurations.
 */
package org.nordatra.geo.data.repository.storage.configuration

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.Configurations

internal interface ConfigurationRepository {

    fun get(): Single<Configurations>

    fun set(configurations: Configurations): Completable

    fun clear(): Completable
}
