/*
 * Common base for interactors; its toString returns an empty string.
 */
package org.nordatra.geo.domain

abstract class BaseInteractor {
    override fun toString(): String = ""
}
