/*
 * Lists sensors with lookup key, flag key, type, value range and default limits; fromName resolves
 * a key to an entry.
 */
package com.zalravex.core.model

enum class Sensor(val sensor: String, val flag: String, val sensorType: SensorType, val maxValue: Int, val minValue: Int, val defaultHigh: Int, val defaultLow: Int) {
    HUM("hum", "humflag", SensorType.HUM, 100, 0, 75, 25),
    PM25("pm", "pmflag", SensorType.PM25, 100, 0, 3, 0),
    TMP("tmp", "tmpflag", SensorType.TMP, 60, -40, 26, 17),
    VOC("voc", "vocflag", SensorType.VOC, 100, 0, 100, 0),
    UnknownSensor("unknown", "pmflag", SensorType.PM25, 0, 0, 0, 0),
    ;

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown keys fall back to UnknownSensor.
         */
        fun fromName(sensor: String?): Sensor {
            return entries.find { it.sensor == sensor } ?: UnknownSensor
        }
    }
}
