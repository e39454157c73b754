/*
 * Backs a device settings screen by tracking one device by id, loading it from the device manager
 * on the IO dispatcher, and rebuilding a DeviceDetailsState whenever something shown on screen
 * changes. Setting deviceId triggers updateEverything, which assigns device. The device observer
 * compares the old and new copies capability by capability and calls updateState only on a visible
 * difference. updateState combines the cached device, deviceData, the selected sensor and settings
 * types, and the last seen tracked locations into one state posted to deviceDetailsState. The
 * remaining methods forward user edits, removal, naming and platform checks to injected services
 * and the device manager.
 */
package com.zalravex.devicedetails.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.zalravex.auth.GigyaService
import com.zalravex.auth.LocationService
import com.zalravex.core.model.Device
import com.zalravex.core.model.DeviceData
import com.zalravex.core.model.FilterTrigger
import com.zalravex.core.model.HasBrightness
import com.zalravex.core.model.HasChildLock
import com.zalravex.core.model.HasFanSpeed
import com.zalravex.core.model.HasG4NightMode
import com.zalravex.core.model.HasGermShieldMode
import com.zalravex.core.model.HasLinkingCapability
import com.zalravex.core.model.HasSensorData
import com.zalravex.core.model.HasStandBy
import com.zalravex.core.model.SensorType
import com.zalravex.core.model.TrackedLocation
import com.zalravex.core.util.LinkUtils
import com.zalravex.core.util.PhoneUtil
import com.zalravex.devicedetails.R
import com.zalravex.outdoor.service.OutdoorService
import com.zalravex.viewcore.view.StatusLabelState
import com.zalravex.viewcore.viewmodel.BaseViewModel

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

import timber.log.Timber

class DeviceSettingsViewModel(application: Application): BaseViewModel(application) {
    /**
     * These services are resolved by Kodein on first use through the instance() delegate.
     */
    private val outdoorService: OutdoorService by instance()
    private val locationService: LocationService by instance()
    private val gigyaService: GigyaService by instance()

    val liveDevices: LiveData<List<Device>> = deviceManager.liveDevices
    /**
     * Holds the last non-null location list seen by liveUserLocations; updateState reads it to
     * find the device's tracked location, so it stays null until that LiveData is observed.
     */
    private var oldLocations: List<TrackedLocation>? = null

    val liveUserLocations: LiveData<List<TrackedLocation>>
        get() {
        // Each read of this property builds a new mapped LiveData whose mapping runs only while
        // observed; a changed list is stored into oldLocations and refreshes the state, while a
        // null or equal list passes through without a refresh.
        return Transformations.map(outdoorService.databaseLiveUserTrackedLocations) { nuLocations->
            Timber.d("nuLocations: ${nuLocations}")
            nuLocations?.let {
                if (nuLocations != oldLocations) {
                    oldLocations = nuLocations
                    updateState()
                }
            }
            nuLocations
        }
    }

    private val _deviceDetailsState: MutableLiveData<DeviceDetailsState> = MutableLiveData<DeviceDetailsState>()

    val deviceDetailsState: LiveData<DeviceDetailsState>
        get() = _deviceDetailsState

    /**
     * This is computed on each access from the current deviceId, so read it only after deviceId
     * has been set.
     */
    val liveDevice: LiveData<Device?> get() = deviceManager.databaseDevice(deviceId)
    var deviceId = ""
        set(value) {
            Timber.d("device id new value: ${value}")
            // Only a real change to a non-empty id reloads, so setting the same id twice reloads
            // once, and clearing the id stores it without reloading.
            val changed = field != value && value.isNotEmpty()
            field = value
            if (changed) {
                updateEverything()
            }
        }
    var device:Device? by Delegates.observable(null) { _, oldDevice, nuDevice ->
        /** only if one of the changed values are displayed on any of the UI components  do we
         * need to update and post an updated value.
         * eg if purifier has updated some fieldThatisNotDisplayedToUser we do not need to update */
        val deviceIdentifierSame =  oldDevice?.uid == nuDevice?.uid
        // The first load, from null to a device with a non-null uid, counts as a change because
        // the uids differ and nameSame becomes false.
        val nameSame = deviceIdentifierSame && oldDevice?.name == nuDevice?.name
        // Each flag below is true when its value is unchanged, or when either side lacks the
        // capability.
        val sameFanSpeed =  if (oldDevice is HasFanSpeed && nuDevice is HasFanSpeed) {
            oldDevice.fanSpeed == nuDevice.fanSpeed && oldDevice.autoMode == nuDevice.autoMode
        } else {
            true
        }
        val sameBrightness =  !(oldDevice is HasBrightness && nuDevice is HasBrightness && oldDevice.brightness != nuDevice.brightness)
        val sameChildLock =  !(oldDevice is HasChildLock && nuDevice is HasChildLock && oldDevice.isChildLockOn != nuDevice.isChildLockOn)
        val sameTrackedLocationId =  if (oldDevice is HasSensorData && nuDevice is HasSensorData) {
            oldDevice.getTrackedLocationId() == nuDevice.getTrackedLocationId()
        } else {
            true
        }
        val sameLinkedUid =   if (oldDevice is HasLinkingCapability && nuDevice is HasLinkingCapability) {
            oldDevice.linkedToUid == nuDevice.linkedToUid
        } else {
            true
        }
        val sameName =   oldDevice?.name == nuDevice?.name

        val sameStandBy = !(oldDevice is HasStandBy && nuDevice is HasStandBy && oldDevice.isStandByOn != nuDevice.isStandByOn)
        // The filter trigger is read through the fan speed capability, so it is compared only when
        // both sides are HasFanSpeed.
        val sameFilterTrigger = !(oldDevice is HasFanSpeed && nuDevice is HasFanSpeed && oldDevice.trigger != nuDevice.trigger)
        // Night mode counts as changed if either its trigger or its on flag differs.
        val sameG4NightMode = !(oldDevice is HasG4NightMode && nuDevice is HasG4NightMode && (oldDevice.g4NightModetrigger != nuDevice.g4NightModetrigger || oldDevice.isG4NightModeOn != nuDevice.isG4NightModeOn ) )
        val sameGermShieldMode = !(oldDevice is HasGermShieldMode && nuDevice is HasGermShieldMode && oldDevice.isGermShieldModeOn != nuDevice.isGermShieldModeOn)

        // Safe calls make a null device count as a null status, so it differs from any device that
        // reports one.
        val sameConnectivity = oldDevice?.connectivityStatus == nuDevice?.connectivityStatus


        // this following chain should be kept up to date with all values that the model insure
        if (!nameSame || !sameBrightness || !sameFanSpeed || !sameChildLock  || !sameTrackedLocationId
            || !sameLinkedUid || !sameName || !sameStandBy
            || !sameFilterTrigger || !sameG4NightMode || !sameGermShieldMode
            || !sameConnectivity
        ) {
            updateState()
        }
    }

    /**
     * This starts at PM25; assigning an equal value does nothing, and any different value rebuilds
     * the state.
     */
    private var selectedSensorType: SensorType by Delegates.observable(SensorType.PM25) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateState()
        }
    }

    private var selectedSettingsType: DeviceSettingsType by Delegates.observable(DeviceSettingsType.Fanspeed) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateState()
        }
    }

    /**
     * Values are compared with equals, so a new but equal DeviceData object posts nothing.
     */
    var deviceData: DeviceData? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateState()
        }
    }



    fun updateEverything() {
        // The database read runs on the IO dispatcher, and assigning device there fires its
        // observer, so updateState posts from off the main thread.
        launch(Dispatchers.IO) {
            device = deviceManager.getDatabaseDevice(deviceId)
            device?.let { device->
                if (device is HasLinkingCapability) {
                    deviceManager.getLinkedUid(device)
                }
            }
        }
    }

    internal fun updateState() {
        // Nothing is posted while no device is loaded, so changes made earlier only show once a
        // device arrives.
        device?.let { device->
            val hasSensorData = device is HasSensorData
            // Without deviceData, the chart points fall back to an empty list.
            val simpleDatapoints = deviceData?.toSimpleDataPoints(selectedSensorType) ?: emptyList()

            // Each settings type maps to its own title string resource.
            val title = when (selectedSettingsType) {
                DeviceSettingsType.Fanspeed -> R.string.fan_title
                DeviceSettingsType.Brightness -> R.string.brightness_title
                DeviceSettingsType.Childlock -> R.string.childlock_title
                DeviceSettingsType.Nightmode -> R.string.nightmode_title
                DeviceSettingsType.Linking -> R.string.link_title
            }

            var trackedLocation: TrackedLocation? = null
            val latestDatapoint = (device as? HasSensorData)?.latestSensorDatapoint
            // A status label exists only for sensor devices that already have a latest datapoint,
            // and it reflects the currently selected sensor type.
            val statusLabelState = if (device is HasSensorData && latestDatapoint != null) {

                StatusLabelState.from(device, latestDatapoint.valueFor(selectedSensorType), selectedSensorType)
            } else {
                null
            }

            if (device is HasSensorData) {
                // The first location whose stationId equals the device's tracked location id is
                // used; with no match or no list yet, the state carries null.
                oldLocations?.let { locations ->
                    for (location in locations) {
                        val stationId = location.stationId
                        if (stationId == (device.getTrackedLocationId())) {
                            trackedLocation = location
                            break
                        }
                    }
                }

            }

            // The value is copied into a val before being passed on, because the var is assigned
            // inside a lambda.
            val assignedLocation = trackedLocation
            Timber.d("assignedLocation: ${assignedLocation} " + " & livetrackedLocations: $oldLocations")
            // postValue lets this run from IO coroutines; if several posts happen before the main
            // thread handles them, LiveData delivers only the latest.
            _deviceDetailsState.postValue(
                DeviceDetailsState(hasSensorData, device, selectedSensorType, simpleDatapoints, selectedSettingsType, statusLabelState, title, assignedLocation)
            )
        }
    }

    fun isInWarrantyRegion(): Boolean {
        return locationService.isInWarrantyRegion()
    }

    fun standByChanged(device: Device) {
        launch(Dispatchers.IO) {
            // A device without the capability is ignored without any error.
            if (device is HasStandBy) {
                deviceManager.updateStandBy(device)
            }
        }
    }

    fun childLockChanged(device : Device) {
        launch(Dispatchers.IO) {
            if (device is HasChildLock) {
                deviceManager.updateChildLock(device)
            }
        }
    }

    fun germShieldChanged(device: Device) {
        launch(Dispatchers.IO) {
            if (device is HasGermShieldMode)  {
                deviceManager.updateGermShieldMode(device)
            }
        }
    }

    fun autoModeFilterTriggerChanged(nuFilterTrigger : FilterTrigger) {
        launch(Dispatchers.IO) {
            // This uses the loaded device rather than a parameter, so nothing is sent before
            // updateEverything has loaded one.
            device?.let { device ->
                deviceManager.updateAutoModeFilterTrigger(device, nuFilterTrigger)
            }
        }
    }

    /**
     * This works like the single-trigger version but also sends the G4 night mode trigger in the
     * same call.
     */
    fun autoModeFilterTriggerChanged(nuAutoModeFilterTrigger : FilterTrigger,nuG4NightModeFilterTrigger : FilterTrigger) {
        launch(Dispatchers.IO) {
            device?.let { device ->
                deviceManager.updateAutoModeFilterTrigger(device, nuAutoModeFilterTrigger,nuG4NightModeFilterTrigger)
            }
        }
    }

    fun removeDevice(device: Device) {
        // This runs directly on the caller's thread, unlike the other updates.
        deviceManager.removeDevice(device)
    }

    fun setDeviceName(device: Device, nuName: String) {
        // GlobalScope keeps the rename running even if this view model is cleared first.
        GlobalScope.launch(Dispatchers.IO) {
            deviceManager.setDeviceName(device, nuName)
        }
    }

    fun isGoogleAvailable(): Boolean {
        // The Google services check also receives the China flag from the location service.
        return PhoneUtil.isGoogleServicesAvailable(locationService.context, locationService.isInChina())
    }

    fun getWarrantyLink(): String {
        // The warranty link is built from the current Gigya JWT.
        return LinkUtils.getWarrantyLink(gigyaService.getGigyaJwt())
    }

    fun isHuaweiServicesAvailable(): Boolean {
        return PhoneUtil.isHuaweiServicesAvailable(locationService.context)
    }
}
