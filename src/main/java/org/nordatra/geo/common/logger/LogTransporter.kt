/*
 * Fans each log record out to every registered transporter chain, in the order the chains were
 * added; with no chains added, save does nothing.
 */
package org.nordatra.geo.common.logger

import org.nordatra.geo.common.logger.transporter.TransporterChain

object LogTransporter {

    private var mTransporterChains: MutableList<TransporterChain> = mutableListOf()

    /**
     * The list keeps duplicates, so a chain added twice receives each record twice.
     */
    fun addChain(transporterChain: TransporterChain) {
        mTransporterChains.add(transporterChain)
    }

    fun save(
        pid: Long,
        date: String,
        type: LogType,
        className: String,
        methodName: String,
        suffix: String
    ) {
        for (transporterChain in mTransporterChains) {
            transporterChain.execute(
                pid = pid,
                date = date,
                type = type,
                className = className,
                methodName = methodName,
                suffix = suffix
            )
        }
    }

}
