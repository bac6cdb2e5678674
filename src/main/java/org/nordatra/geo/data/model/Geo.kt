/*
 * Holds one locator result as a sealed hierarchy of four variants. Each variant keeps the LBS and
 * Wi-Fi lists with either a LocatorLocation or an error string. It passes its Type value, session,
 * creation time and extensions map up to Geo. Callers read the outcome through getError and
 * getLocation, whose when blocks select the field for each variant, and each subclass overrides
 * toString to print its state with reflected field names.
 */
package org.nordatra.geo.data.model

import java.util.Date

sealed class Geo(
    val type: Int,
    val session: Session,
    val create: Date,
    val extensions: MutableMap<String, String>
) {

    /**
     * Each subclass passes exactly one of these values to the Geo constructor, so the Int type
     * identifies which variant an instance is.
     */
    enum class Type(val value: Int) {
        LBS_LOCATOR_LOCATION(9),
        LBS_LOCATOR_ERROR(10),
        WIFI_LOCATOR_LOCATION(12),
        WIFI_LOCATOR_ERROR(13)
    }

    /**
     * Returns the error string for the two error variants and null for the location variants;
     * because Geo is sealed the when needs no else branch, and a new subclass will not compile
     * until it is handled here.
     */
    fun getError(): String? = when (this) {
        is LbsLocatorLocationGeo -> null
        is LbsLocatorErrorGeo -> locatorError
        is WifiLocatorLocationGeo -> null
        is WifiLocatorErrorGeo -> locatorError
    }

    /**
     * Builds a Location only for the two location variants and returns null for the error ones, so
     * a null result here goes together with a non-null getError.
     */
    fun getLocation(): Location? = when (this) {
        is LbsLocatorLocationGeo -> with(locatorLocation) {
            // Copies latitude, longitude, time and altitude, converts accuracy with toFloat, fixes
            // the provider string to "Locator" and the source to LOCATION_MANAGER, and passes null
            // for the seven arguments in between.
            Location(
                latitude,
                longitude,
                "Locator",
                time,
                altitude,
                accuracy.toFloat(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                LocationSource.LOCATION_MANAGER
            )
        }
        is LbsLocatorErrorGeo -> null
        is WifiLocatorLocationGeo -> with(locatorLocation) {
            // Produces the same Location shape as the LBS branch, so the result alone does not
            // show which variant supplied the position.
            Location(
                latitude,
                longitude,
                "Locator",
                time,
                altitude,
                accuracy.toFloat(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                LocationSource.LOCATION_MANAGER
            )
        }
        is WifiLocatorErrorGeo -> null
    }

    /**
     * The base returns an empty string, and every concrete subclass overrides it.
     */
    override fun toString() = ""

    // Field names in toString() are read via reflection from the declared fields by index
    @Suppress("ConvertSecondaryConstructorToPrimary")
    class WifiLocatorLocationGeo(
        val wifiFullList: List<WifiFull>,
        val lbsList: List<Lbs>,
        val locatorLocation: LocatorLocation,
        session: Session,
        create: Date = Date(),
        extensions: MutableMap<String, String> = mutableMapOf()
    ) : Geo(Type.WIFI_LOCATOR_LOCATION.value, session, create, extensions) {

        /**
         * Prints session, create and extensions first, then wifiFullList, lbsList and
         * locatorLocation, each labelled by the reflected field at the index written beside it.
         */
        override fun toString() = "${this::class.simpleName}" +
                "(${this::class.java.superclass!!.declaredFields[2].name}=$session, " +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.superclass!!.declaredFields[1].name}=$extensions, " +
                "${this::class.java.declaredFields[2].name}=$wifiFullList, " +
                "${this::class.java.declaredFields[0].name}=$lbsList, " +
                "${this::class.java.declaredFields[1].name}=$locatorLocation)"
    }

    /**
     * Takes the same lists as the Wi-Fi location variant but keeps an error string instead of a
     * position; create defaults to the moment of construction and extensions to a new empty map
     * for each instance.
     */
    @Suppress("ConvertSecondaryConstructorToPrimary")
    class WifiLocatorErrorGeo(
        val wifiFullList: List<WifiFull>,
        val lbsList: List<Lbs>,
        val locatorError: String,
        session: Session,
        create: Date = Date(),
        extensions: MutableMap<String, String> = mutableMapOf()
    ) : Geo(Type.WIFI_LOCATOR_ERROR.value, session, create, extensions) {

        /**
         * Same layout as the Wi-Fi location string, with locatorError as the final value.
         */
        override fun toString() = "${this::class.simpleName}" +
                "(${this::class.java.superclass!!.declaredFields[2].name}=$session, " +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.superclass!!.declaredFields[1].name}=$extensions, " +
                "${this::class.java.declaredFields[2].name}=$wifiFullList, " +
                "${this::class.java.declaredFields[0].name}=$lbsList, " +
                "${this::class.java.declaredFields[1].name}=$locatorError)"
    }

    /**
     * LBS counterpart of the Wi-Fi location variant; it takes lbsList before wifiFullList, and its
     * toString prints them in that order.
     */
    @Suppress("ConvertSecondaryConstructorToPrimary")
    class LbsLocatorLocationGeo(
        val lbsList: List<Lbs>,
        val wifiFullList: List<WifiFull>,
        val locatorLocation: LocatorLocation,
        session: Session,
        create: Date = Date(),
        extensions: MutableMap<String, String> = mutableMapOf()
    ) : Geo(Type.LBS_LOCATOR_LOCATION.value, session, create, extensions) {

        /**
         * Labels come from subclass field indices 0, 2 and 1 for lbsList, wifiFullList and
         * locatorLocation, so the printed names depend on the order in which the fields are
         * declared.
         */
        override fun toString() = "${this::class.simpleName}" +
                "(${this::class.java.superclass!!.declaredFields[2].name}=$session, " +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.superclass!!.declaredFields[1].name}=$extensions, " +
                "${this::class.java.declaredFields[0].name}=$lbsList, " +
                "${this::class.java.declaredFields[2].name}=$wifiFullList, " +
                "${this::class.java.declaredFields[1].name}=$locatorLocation)"
    }

    /**
     * LBS error variant, which holds both lists and the error string that getError returns.
     */
    @Suppress("ConvertSecondaryConstructorToPrimary")
    class LbsLocatorErrorGeo(
        val lbsList: List<Lbs>,
        val wifiFullList: List<WifiFull>,
        val locatorError: String,
        session: Session,
        create: Date = Date(),
        extensions: MutableMap<String, String> = mutableMapOf()
    ) : Geo(Type.LBS_LOCATOR_ERROR.value, session, create, extensions) {

        /**
         * Mirrors the LBS location string, with locatorError as the final value.
         */
        override fun toString() = "${this::class.simpleName}" +
                "(${this::class.java.superclass!!.declaredFields[2].name}=$session, " +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.superclass!!.declaredFields[1].name}=$extensions, " +
                "${this::class.java.declaredFields[0].name}=$lbsList, " +
                "${this::class.java.declaredFields[2].name}=$wifiFullList, " +
                "${this::class.java.declaredFields[1].name}=$locatorError)"
    }
}
