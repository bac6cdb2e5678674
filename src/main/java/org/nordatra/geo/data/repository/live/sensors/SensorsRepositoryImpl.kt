/*
 * Turns device linear acceleration into events in a rotated frame. start registers this listener
 * for the linear acceleration and rotation vector sensors, but only when both exist. Rotation
 * vector events store the inverse of the rotation matrix. Each linear acceleration event is
 * multiplied by the latest stored inverse and emitted as Data. stop unregisters the sensors and
 * empties the list so start can run again.
 */
package org.nordatra.geo.data.repository.live.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix

import androidx.core.content.ContextCompat

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration

internal class SensorsRepositoryImpl @Inject constructor(
    private val context: Context
) : SensorsRepository(), SensorEventListener {

    private val sensors = mutableListOf<Sensor>()
    /**
     * This 4x4 matrix is shared by the two sensor branches: rotation events write it and
     * acceleration events read it.
     */
    private val rotationMatrixInv = FloatArray(16)

    private var counter = 0L

    override fun toString(): String {
        return ""
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent) {

        // Logs on the first event and on every hundredth after it (counter 0, 100, 200 and so on).
        if (counter++ % 100 == 0L) {
            Logger.d().print()
        }

        when (event.sensor.type) {

            Sensor.TYPE_LINEAR_ACCELERATION -> {
                val linearAcceleration = FloatArray(4)
                val absAcceleration = FloatArray(4)
                // Linear acceleration gives three values, so the fourth stays 0 and the
                // translation part of the matrix has no effect.
                System.arraycopy(event.values, 0, linearAcceleration, 0, event.values.size)
                Matrix.multiplyMV(absAcceleration, 0, rotationMatrixInv, 0, linearAcceleration, 0)
                onNext(SensorsEvent.Data(SensorsFactory.create(absAcceleration)))
            }

            Sensor.TYPE_ROTATION_VECTOR -> {
                val rotationMatrix = FloatArray(16)
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                Matrix.invertM(rotationMatrixInv, 0, rotationMatrix, 0)
            }
        }
    }

    override fun start(configuration: Configuration.SensorsDataConfiguration) {
        Logger.i().addArg(configuration).print()

        val manager = ContextCompat.getSystemService(context, SensorManager::class.java)!!
        SENSOR_TYPES.forEach { sensorType ->
            manager.getDefaultSensor(sensorType)?.let { sensor ->
                sensors.add(sensor)
            }
        }

        // Types without a default sensor are never added, so a shorter list means a required type
        // is absent and nothing is registered.
        if (sensors.size == SENSOR_TYPES.size) {
            sensors.forEach { sensor ->
                manager.registerListener(this, sensor, configuration.samplingPeriodUs)
            }
        } else {
            onNext(SensorsEvent.Error(GeoException.SensorNoValidSensors))
        }
    }

    override fun stop() {
        Logger.i().print()
        val manager = ContextCompat.getSystemService(context, SensorManager::class.java)!!
        sensors.forEach { sensor -> manager.unregisterListener(this, sensor) }
        // Clearing lets a later start refill the list without duplicates.
        sensors.clear()
    }

    companion object {
        private val SENSOR_TYPES = intArrayOf(
            Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_ROTATION_VECTOR,
        )
    }
}
