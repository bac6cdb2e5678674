/*
 * Severity levels Logger attaches to each LogBuider it creates.
 */
package org.nordatra.geo.common.logger

enum class LogType {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
