/*
 * Declares a runtime-retained Dagger scope, so bindings marked with it are created once per
 * platform component.
 */
package org.nordatra.geo.common.di.platform

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlatformScope
