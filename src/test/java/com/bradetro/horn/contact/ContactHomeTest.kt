package com.bradetro.horn.contact

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.horn.R
import com.bradetro.horn.TestServer.call
import com.bradetro.horn.TestServer.form
import com.bradetro.horn.TestServer.newUser
import com.bradetro.horn.TestServer.runUntil
import com.bradetro.horn.contact.friends.NewFriendActivity
import com.bradetro.horn.contact.home.ContactHomeFragment
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.home.HomeTabEntry
import com.bradetro.horn.speech.Car
import com.bradetro.horn.speech.Car.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactHomeTest {

    @Test
    fun contactsFromTheServerAndANewFriendAgreed() {
        val car = Car("contact1-a")
        val b = newUser("contact1-b")
        val d = newUser("contact1-d")
        car.befriend(b)
        call("friend/add", d.second, form("uid", car.id))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fragment = home.get().fragmentList[HomeTabEntry.CONTACT.ordinal] as ContactHomeFragment
        runUntil { "Car ${b.first}" in texts(fragment.requireView()) }

        fragment.binding.contactBaseNewFriend.root.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val requests = Robolectric.buildActivity(NewFriendActivity::class.java, started).setup()
        val list = requests.get().findViewById<RecyclerView>(R.id.contact_new_friend_recycler_view)
        runUntil { list.childCount == 1 && "Car ${d.first}" in texts(list) }
        list.getChildAt(0).findViewById<View>(R.id.new_friend_agree).performClick()
        runUntil { list.adapter!!.itemCount == 0 }
        assertEquals(car.id, call("friend/list", d.second).getAsJsonArray("friends_list")[0].asJsonObject.get("v2x_id").asString)
        runUntil { "Car ${d.first}" in texts(fragment.requireView()) }
        requests.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
