/*
 * Checks that SmartHomeManager reads devices and manages listeners when every call is marshalled
 * through a binder transaction. The service's AIDL Stub is reached only through a plain Binder
 * that forwards each transaction, so the manager works through the generated proxy. Device reads
 * cover a returned object, a null, and a robot whose values cross the parcel. A callback is then
 * registered, fired from the service side and unregistered twice.
 */
package com.jallaza.lib.oneosapi.smart

import android.os.Binder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmartHomeManagerTest {

    /** A service object whose binder hides its local interface, so calls go through the Proxy. */
    private class Service : ISmartHomeService.Stub() {
        val light = object : ILightInfo.Stub() {}
        val robot = object : ISweepingRobotInfo.Stub() {
            override fun getSwitchOpen() = 1
            override fun getEnergyValue() = 80
            override fun getId() = "robot-1"
        }
        val listeners = mutableListOf<ISmartCallback>()
        override fun getAirConditionInfo(): IAirConditionerInfo? = null
        override fun getAirPurificationInfo(): IAirPurificationInfo? = null
        override fun getElectricSocketInfo(): IElectricSocketInfo? = null
        override fun getLightInfo(): ILightInfo = light
        override fun getSweepingRobotInfo(): ISweepingRobotInfo = robot
        override fun getSmartApi(): ISmartApi? = null
        override fun registerSmartHomeListener(callback: ISmartCallback) = listeners.add(callback)
        override fun unregisterSmartHomeListener(callback: ISmartCallback) =
            listeners.removeIf { it.asBinder() == callback.asBinder() }

        val remote = object : Binder() {
            // A plain Binder has no attached interface, so the manager cannot reach the Stub
            // directly. The Stub's transact unparcels each call and runs the overrides above.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                this@Service.transact(code, data, reply, flags)
        }
    }

    @Test
    fun managerReadsDevicesAndListensThroughTheBinder() {
        val service = Service()
        val manager = SmartHomeManager(RuntimeEnvironment.getApplication(), service.remote)

        // The same object comes back because a Stub read from a parcel in the same process yields
        // itself as the local interface.
        assertSame(service.light, manager.lightInfo)
        assertNull(manager.airConditionInfo)
        val robot = manager.sweepingRobotInfo
        assertEquals(listOf(1, 80), listOf(robot.switchOpen, robot.energyValue))
        assertEquals("robot-1", robot.id)

        var changed: ILightInfo? = null
        val callback = object : SmartHomeManager.BaseSmartCallback() {
            override fun onLightInfoChanged(lightInfo: ILightInfo?) { changed = lightInfo }
        }
        assertTrue(manager.registerSmartHomeListener(callback))
        service.listeners.single().onLightInfoChanged(service.light)
        assertSame(service.light, changed)
        assertTrue(manager.unregisterSmartHomeListener(callback))
        assertFalse(manager.unregisterSmartHomeListener(callback))
    }
}
