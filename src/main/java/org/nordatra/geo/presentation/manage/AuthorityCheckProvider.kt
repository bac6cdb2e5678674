package org.nordatra.geo.presentation.manage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import javax.inject.Inject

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
     * Answers a one-row cursor whose value is "true" or "false" from the stored credentials.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Logger.d().print()

        // blockingGet blocks the calling thread until the interactor result arrives.
        val result = mAuthorizationInteractor.isActivated().blockingGet().toString()

        // Single-column cursor carrying the resulting state
        return MatrixCursor(arrayOf("value")).apply { newRow().add(result) }
    }

    /**
     * Only query is supported; every write operation throws.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw NotImplementedError()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw NotImplementedError()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw NotImplementedError()
}
