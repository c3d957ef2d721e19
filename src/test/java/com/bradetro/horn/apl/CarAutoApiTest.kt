/*
 * Checks that the car API set up by APLCarManager reads the VIN and the model from the
 * horn.car.vin and horn.car.model system properties. It also checks that the API object is a
 * java.lang.reflect.Proxy and that its body-work permission follows the app's granted permissions.
 */
package com.bradetro.horn.apl

import org.junit.After
import com.bradetro.horn.utils.PermissionRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CarAutoApiTest {

    @After
    fun clear() {
        // System properties last for the whole JVM, so both are cleared after each test to keep
        // them out of later tests.
        System.clearProperty("horn.car.vin")
        System.clearProperty("horn.car.model")
    }

    @Test
    fun bydCarApiReadsTheCarsVinAndModel() {
        System.setProperty("horn.car.vin", "LC0CE4CB5N0000001")
        System.setProperty("horn.car.model", "7")
        APLCarManager.getInstance().initCarAutoApi(RuntimeEnvironment.getApplication(), "byd")
        val body = APLCarManager.getInstance().carAutoApi!!.carBodyApi
        assertEquals("LC0CE4CB5N0000001", body.obtainCarVinCode())
        // The model property holds the text "7" but comes back as the int 7.
        assertEquals(7, body.obtainCarModel())

        // the VIN gate's body-work permission, asked of the car through the proxy
        val api = APLCarManager.getInstance().carAutoApi!!
        assertTrue(Proxy.isProxyClass(api.javaClass))
        val permission = api.carPermissionApi.obtainCarBodyWorkPermission()
        assertFalse(PermissionRequester.isGranted(permission))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        assertTrue(PermissionRequester.isGranted(permission))
    }
}
