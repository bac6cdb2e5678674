/*
 * Custom Dagger scope marking bindings that live once per SessionComponent.
 */
package org.nordatra.geo.common.di.session

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionScope
