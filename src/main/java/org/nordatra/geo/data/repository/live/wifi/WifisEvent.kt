/*
 * Event emitted by the Wi-Fi repository: either a scanned network list or an error, each stamped
 * with the time it was created.
 */
package org.nordatra.geo.data.repository.live.wifi

import java.util.Date

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.WifiFull

/**
 * create defaults to the moment the event is constructed.
 */
sealed class WifisEvent(val create: Date = Date()) {
	class Data(val wifiFullList: List<WifiFull>) : WifisEvent() {
		/**
		 * Builds "Data(create=…, wifiFullList=…)" by taking field names through reflection from
		 * the first declared field of the superclass and of this class.
		 */
		override fun toString(): String {
			return StringBuilder()
				.append(this::class.simpleName).append('(')
				.append(this::class.java.superclass!!.declaredFields[0].name).append('=').append(create).append(", ")
				.append(this::class.java.declaredFields[0].name).append('=').append(wifiFullList).append(')')
				.toString()
		}
	}

	class Error(val geoException: GeoException) : WifisEvent() {
		/**
		 * Same reflective format as Data, with the exception in place of the list.
		 */
		override fun toString(): String {
			return StringBuilder()
				.append(this::class.simpleName).append('(')
				.append(this::class.java.superclass!!.declaredFields[0].name).append('=').append(create).append(", ")
				.append(this::class.java.declaredFields[0].name).append('=').append(geoException).append(')')
				.toString()
		}
	}

	override fun toString(): String {
		return ""
	}
}
