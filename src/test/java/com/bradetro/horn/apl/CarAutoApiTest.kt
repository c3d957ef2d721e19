package com.bradetro.horn.apl

import com.bradetro.horn.apl.byd.BydCarAutoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CarAutoApiTest {

    @After
    fun clear() {
        System.clearProperty("horn.car.vin")
        System.clearProperty("horn.car.model")
    }

    @Test
    fun bydBodyApiReadsTheCarsVinAndModel() {
        System.setProperty("horn.car.vin", "LC0CE4CB5N0000001")
        System.setProperty("horn.car.model", "7")
        val body = BydCarAutoManager.getInstance(RuntimeEnvironment.getApplication()).carBodyApi
        assertEquals("LC0CE4CB5N0000001", body.obtainCarVinCode())
        assertEquals(7, body.obtainCarModel())
    }
}
