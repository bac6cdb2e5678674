/*
 * Models a closed set of internal events, each wrapping at most one payload (a geo fix, an error,
 * a location, zones, configurations or a session-end reason), plus a bare Stop signal. Every
 * payload-carrying subclass builds its toString from the runtime class name and the Java name of
 * its first declared field. Because the hierarchy is sealed, a `when` over InnerEvent can cover
 * every case without an else branch.
 */
package org.nordatra.geo.domain.model

import org.nordatra.geo.data.model.Configurations
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.Zones

sealed class InnerEvent {

    class NewGeo(
        val geo: Geo,
    ) : InnerEvent() {
        override fun toString(): String {
            // With a single constructor property, declaredFields[0] is that property's backing
            // field, so NewGeo(g) prints as "NewGeo(geo=" followed by g's own toString and ")".
            return StringBuilder()
                .append("${this::class.simpleName}(")
                .append("${this::class.java.declaredFields[0].name}=$geo")
                .append(")")
                .toString()
        }
    }

    class NewError(
        val error: Error,
    ) : InnerEvent() {
        override fun toString(): String {
            return StringBuilder()
                .append("${this::class.simpleName}(")
                .append("${this::class.java.declaredFields[0].name}=$error")
                .append(")")
                .toString()
        }
    }

    class NewGeoLocation(
        val geoLocation: GeoLocation,
    ) : InnerEvent() {
        override fun toString(): String {
            return StringBuilder()
                .append("${this::class.simpleName}(")
                .append("${this::class.java.declaredFields[0].name}=$geoLocation")
                .append(")")
                .toString()
        }
    }

    class NewZones(
        val zones: Zones,
    ) : InnerEvent() {
        override fun toString(): String {
            return StringBuilder()
                .append("${this::class.simpleName}(")
                .append("${this::class.java.declaredFields[0].name}=$zones")
                .append(")")
                .toString()
        }
    }

    /**
     * The internal constructor limits creation to this module, and the private property means
     * callers can only see the configurations through toString.
     */
    class NewConfigurations internal constructor(
        private val configurations: Configurations,
    ) : InnerEvent() {
        override fun toString(): String {
            return StringBuilder()
                .append("${this::class.simpleName}(")
                .append("${this::class.java.declaredFields[0].name}=$configurations")
                .append(")")
                .toString()
        }
    }

    /**
     * The reason is private, so code outside this class cannot branch on it; it shows up only in
     * the printed form, for example "EndCurrentSession(reason=Timeout)".
     */
    class EndCurrentSession(
        private val reason: EndSessionReason,
    ) : InnerEvent() {
        override fun toString(): String {
            return StringBuilder()
                .append("${this::class.simpleName}(")
                .append("${this::class.java.declaredFields[0].name}=$reason")
                .append(")")
                .toString()
        }

        sealed class EndSessionReason {
            object Stop : EndSessionReason(){
                override fun toString(): String {
                    // The `!!` cannot fail here, because a named object always has a non-null
                    // simpleName.
                    return this::class.simpleName!!
                }
            }
            object Timeout : EndSessionReason(){
                override fun toString(): String {
                    return this::class.simpleName!!
                }
            }
            object Fused : EndSessionReason(){
                override fun toString(): String {
                    return this::class.simpleName!!
                }
            }

            override fun toString(): String {
                // Every reason object shown overrides this, so the empty string appears only for a
                // subclass that does not.
                return ""
            }
        }
    }

    /**
     * The object has no payload, so it prints as "Stop()", with empty parentheses matching the
     * format of the other events.
     */
    object Stop : InnerEvent() {
        override fun toString(): String {
            return "${this::class.simpleName}()"
        }
    }



    override fun toString(): String {
        return ""
    }

}
