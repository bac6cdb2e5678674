package org.nordatra.geo.presentation.manage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import javax.inject.Inject

import org.nordatra.geo.api.model.GeoPlatformState
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.domain.authorization.AuthorizationInteractor

/**
 * Used by client application to determine the state of geo module activation.
 * */
class AuthorityCheckProvider : ContentProvider() {

    companion object {

        const val NAME = "AuthorityCheckProvider"
    }

    @Inject
    lateinit var mAuthorizationInteractor: AuthorizationInteractor

    override fun toString(): String = ""

    override fun onCreate(): Boolean {
        Logger.d().print()

        // mAuthorizationInteractor is lateinit, so injection must finish here before any query
        // uses it.
        DIScopeHolder.createRootScope(context!!).inject(this)

        return true
    }

    override fun getType(uri: Uri): String? {
        return "vnd.android.cursor.item/vnd.$NAME.item"
    }

    /**
     * selectionArgs must be exactly [base URL, user ID]; null or any other count gives ERROR. A
     * one-row cursor is always returned, never null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Logger.d().print()

        val result = when {

            selectionArgs == null -> GeoPlatformState.ERROR

            // Check for valid selection
            selectionArgs.size != 2 -> GeoPlatformState.ERROR

            else -> {
                // blockingGet blocks the calling thread until each interactor result arrives.
                val isActivated = mAuthorizationInteractor.isActivated().blockingGet()

                when {

                    isActivated -> run {

                        val baseUrl = mAuthorizationInteractor.getBaseUrl().blockingGet()
                        // Activated but missing a stored base URL or user ID reports ERROR rather
                        // than DEACTIVATED.
                        if (baseUrl.value == null) {
                            return@run GeoPlatformState.ERROR
                        }

                        val userId = mAuthorizationInteractor.getUserId().blockingGet()
                        if (userId.value == null) {
                            return@run GeoPlatformState.ERROR
                        }

                        when {

                            // URL is checked before user ID, so when both differ the result is
                            // ACTIVATED_TO_ANOTHER_URL.
                            baseUrl.value != selectionArgs[0] -> GeoPlatformState.ACTIVATED_TO_ANOTHER_URL

                            String(userId.value!!) != selectionArgs[1] -> GeoPlatformState.ACTIVATED_TO_ANOTHER_USER_ID

                            else -> GeoPlatformState.ACTIVATED
                        }
                    }

                    else -> GeoPlatformState.DEACTIVATED
                }
            }
        }

        // Single-column cursor carrying the resulting state
        return MatrixCursor(arrayOf("value")).apply { newRow().add(result.value) }
    }

    /**
     * Only query is supported; every write operation throws.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw NotImplementedError()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw NotImplementedError()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw NotImplementedError()
}
