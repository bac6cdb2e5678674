/*
 * Wraps a possibly null value of any type in a data class.
 */
package org.nordatra.geo.common

internal data class Container<T>(val value: T?)
