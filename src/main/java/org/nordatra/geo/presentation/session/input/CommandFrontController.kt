/*
 * Declares the single entry point that accepts a Command and streams status pairs.
 */
package org.nordatra.geo.presentation.session.input

import io.reactivex.Observable
import org.nordatra.geo.domain.model.Command

interface CommandFrontController {
    fun add(command: Command): Observable<Pair<Boolean, Int>>
}
