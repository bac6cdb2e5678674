/*
 * Provides the root-level authorization chain: a private SharedPreferences file, wrapped by
 * LocalPreferences, which the authorisation repository reads and the authorization interactor
 * uses. Each binding is a singleton in the root component, so every injection shares one instance.
 * Dagger builds the chain from the Context that ContextModule provides.
 */
package org.nordatra.geo.common.di.root.module

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.preferences.LocalPreferences
import org.nordatra.geo.data.preferences.LocalPreferencesImpl
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepositoryImpl
import org.nordatra.geo.domain.authorization.AuthorizationInteractor
import org.nordatra.geo.domain.authorization.AuthorizationInteractorImpl

@Module
class AuthorityModule {

    init {
        Logger.d().print()
    }

    companion object {
        /**
         * Renaming this points the app at a different preferences file, so values stored under the
         * old name would no longer be read.
         */
        private const val SHARED_PREFERENCES_NAME = "GeoSharedPreferences"
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE limits access to the file to this app.
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideLocalPreferences(sharedPreferences: SharedPreferences): LocalPreferences {
        // Requests for LocalPreferences get this implementation built on the shared preferences
        // above.
        return LocalPreferencesImpl(sharedPreferences)
    }

    @Singleton
    @Provides
    fun provideAuthorisationRepository(localPreferences: LocalPreferences): AuthorisationRepository {
        return AuthorisationRepositoryImpl(localPreferences)
    }

    @Singleton
    @Provides
    fun provideAuthorizationInteractor(authorisationRepository: AuthorisationRepository): AuthorizationInteractor {
        return AuthorizationInteractorImpl(authorisationRepository)
    }
}
