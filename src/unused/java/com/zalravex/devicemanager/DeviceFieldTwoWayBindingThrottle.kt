/*
 * Suppresses incoming device attribute updates that echo values this client recently sent.
 * notifyUpdateSent records a send time under a key of device id, field code and value hash.
 * allowReceiveUpdate looks up the same key for an incoming update and consumes the recorded times,
 * blocking the update while one is within 5500 ms. Each recorded send therefore blocks at most one
 * received update. Every method is synchronized on the instance, so only one thread at a time
 * touches the shared map.
 */
package com.zalravex.devicemanager

import com.zalravex.core.model.DeviceStreamAttribute
import com.zalravex.database.DeviceField
import com.zalravex.livestream.StreamEvent
import com.zalravex.livestream.StreamEventType
import timber.log.Timber
import kotlin.math.abs

class DeviceFieldTwoWayBindingThrottle() {

    companion object {
        private const val ALLOW_UPDATE_TIMEOUT_DEFAULT = 5500L
    }

    /**
     * Per key, the send times are kept oldest first because they are appended in call order;
     * emptied lists stay in the map.
     */
    private val lastUpdateSentMap = mutableMapOf<TwoWayBindingHash, MutableList<Long>>()

    @Synchronized
    fun notifyUpdateSent(deviceId: String, deviceField: DeviceField<*>, value: Any) {
        Timber.d("notifyUpdateSent: deviceId=$deviceId, deviceFieldCode=${deviceField.code}, value=${value}")
        val key = TwoWayBindingHash(deviceId, deviceField.code, value.hashCode())
        Timber.d("notifyUpdateSent: hash = $key, timeout = ${ALLOW_UPDATE_TIMEOUT_DEFAULT}")
        val timeNowTs = System.currentTimeMillis()
        val timoutList = lastUpdateSentMap[key] ?: mutableListOf()

        // Prunes stale times from the front, e.g. at now=10000 a time of 4000 is dropped (4000 <
        // 4500) but 5000 is kept.
        while (timoutList.isNotEmpty() && (timoutList.firstOrNull()
                        ?: Long.MAX_VALUE) < (timeNowTs - ALLOW_UPDATE_TIMEOUT_DEFAULT)
        ) {
            timoutList.removeFirst()
            Timber.d("timoutList size = ${timoutList.size}")
        }

        timoutList.add(timeNowTs)
        lastUpdateSentMap[key] = timoutList

    }

    @Synchronized
    fun allowReceiveUpdate(streamEvent: StreamEvent<*>): Boolean {
        return if (streamEvent.eventType == StreamEventType.DEVICE_ATTRIBUTE) {

            val deviceId = streamEvent.deviceId
            // Assumes DEVICE_ATTRIBUTE events carry a DeviceStreamAttribute; any other content
            // type throws ClassCastException.
            val deviceAttribute = (streamEvent.content as DeviceStreamAttribute<*>)
            allowReceiveUpdate(deviceId, deviceAttribute)
        } else {
            // Events of other types are never throttled.
            true
        }
    }

    @Synchronized
    fun allowReceiveUpdate(deviceId: String, streamAttribute: DeviceStreamAttribute<*>): Boolean {
        Timber.v("allowReceiveUpdate: deviceId=$deviceId, deviceFieldCode=${DeviceField.fromStreamField(streamAttribute).code}, value=${streamAttribute.value}")
        // Hashes the value the same way notifyUpdateSent does, so an echoed value maps to the key
        // its send was recorded under.
        return allowReceiveUpdate(
                deviceId,
                DeviceField.fromStreamField(streamAttribute),
                streamAttribute.value.hashCode()
        )
    }

    @Synchronized
    fun allowReceiveUpdate(deviceId: String, deviceField: DeviceField<*>, valueHash: Int): Boolean {
        val key =
                TwoWayBindingHash(deviceId, deviceField.code, valueHash)
        val list = lastUpdateSentMap[key]

        Timber.v("allowReceiveUpdate: LISTMATCH key=$key, list size =${list?.size}, timeout = ${ALLOW_UPDATE_TIMEOUT_DEFAULT}")
        val currentTime = System.currentTimeMillis()

        // Consume recorded send times; block the update if any of them is still within the timeout
        while (true) {
            // The list is null when nothing was recorded for this key, so the loop exits and the
            // update is allowed.
            val item = list?.removeFirstOrNull()
            if (item != null) {
                val delta = currentTime - item
                Timber.v("allowReceiveUpdate: MATCH key=$key, delay=$delta")
                // A time exactly at the timeout still blocks, e.g. sent at 1000 and received at
                // 6500 gives 5500, which is not > 5500; abs also treats times ahead of now as
                // recent.
                val allow = (abs(currentTime - item) > ALLOW_UPDATE_TIMEOUT_DEFAULT)
                Timber.v("allowReceiveUpdate: MATCH $key allow=$allow")
                // The matching time has already been removed, so a later identical update is
                // judged against the next recorded send.
                if (!allow) return false
                else {
                    // Expired times are discarded and the next one is checked, until the list is
                    // empty.
                    if (list.isNullOrEmpty())
                        break
                }
            } else {
                break
            }
        }
        return true
    }
}
