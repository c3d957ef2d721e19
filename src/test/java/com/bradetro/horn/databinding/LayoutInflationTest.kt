/*
 * Checks that every layout listed in the data binding mapper's private tag table inflates into a
 * binding of the expected class with every view field filled. The table is read once by
 * reflection. For each layout in one resource folder, inflateAll builds a fresh Robolectric
 * activity under an orientation qualifier, inflates the layout, derives the expected class name
 * from the tag and compares it, then walks the binding's fields. Faults are collected as text
 * rather than thrown, so a single run reports every failing layout. The two tests pin how many
 * tags each folder has and expect no faults.
 */
package com.bradetro.horn.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bradetro.horn.DataBinderMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser
import java.lang.reflect.Modifier

/** Every layout the mapper knows inflates through DataBindingUtil into its binding, all its views bound. */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    /** The mapper's own table: root tag ("layout/x_0", "layout-port/x_0") to layout id. */
    @Suppress("UNCHECKED_CAST")
    private val tags = Class.forName(DataBinderMapperImpl::class.java.name + "\$InnerLayoutIdLookup")
        .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>

    /**
     * Returns one line per failing layout, so an empty list means all passed.
     */
    private fun inflateAll(folder: String, qualifier: String): List<String> {
        // The leading "+" appends the qualifier to the class's existing ones instead of replacing
        // them. It must run before the activity is built so that the activity's resources resolve
        // with it.
        RuntimeEnvironment.setQualifiers("+$qualifier")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val faults = mutableListOf<String>()
        // The trailing slash keeps "layout" from also matching "layout-port/…" tags. Sorting makes
        // the fault list come out in a stable tag order.
        for ((tag, id) in tags.filterKeys { it.startsWith("$folder/") }.toSortedMap()) {
            // For example, "layout-port/home_tab_item_0" gives "home_tab_item", which the next
            // line turns into "HomeTabItemBindingPortImpl".
            val name = tag.substringAfter('/').removeSuffix("_0")
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } +
                (if (folder == "layout-port") "BindingPortImpl" else "BindingImpl")
            try {
                val parent = FrameLayout(activity)
                // merge layouts only inflate into their parent; the mapper binds the added views
                val merge = activity.resources.getLayout(id).let { p ->
                    while (p.next() != XmlPullParser.START_TAG) Unit
                    p.name == "merge"
                }
                // Only a merge root is attached to the parent, because a merge layout cannot be
                // inflated without one.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, merge)
                assertEquals(expected, binding.javaClass.simpleName)
                // Walks from the generated implementation up to ViewDataBinding, so fields
                // declared in the intermediate binding class are checked as well.
                var type: Class<*> = binding.javaClass
                while (type != ViewDataBinding::class.java) {
                    for (f in type.declaredFields) {
                        // Static fields and fields that are neither views nor included bindings
                        // are skipped. Included bindings must be non-null just like views.
                        if (Modifier.isStatic(f.modifiers) || !(View::class.java.isAssignableFrom(f.type) ||
                                ViewDataBinding::class.java.isAssignableFrom(f.type))) continue
                        f.isAccessible = true
                        if (f.get(binding) == null) faults += "$tag: ${f.name} not bound"
                    }
                    type = type.superclass
                }
                // Runs the binding expressions with every variable unset. A crash there is
                // recorded as a fault for this layout.
                binding.executePendingBindings()
            } catch (e: Throwable) {
                // Catching Throwable also records assertion failures, so the loop carries on to
                // the remaining layouts.
                faults += "$tag: $e"
            }
        }
        return faults
    }

    @Test
    fun everyLayoutBindsAllItsViews() {
        // Pinning the count stops the test from passing if no tags match the filter, since that
        // would also produce an empty fault list.
        assertEquals(97, tags.keys.count { it.startsWith("layout/") })
        // Layouts in both folders share a layout id. Landscape makes each id resolve to the
        // default folder's file, whose binding class ends in BindingImpl.
        assertEquals(emptyList<String>(), inflateAll("layout", "land"))
    }

    @Test
    fun portraitVariantsBindThroughTheirPortBindings() {
        assertEquals(2, tags.keys.count { it.startsWith("layout-port/") })
        // Portrait makes the shared ids resolve to the layout-port files, which bind through the
        // Port classes.
        assertEquals(emptyList<String>(), inflateAll("layout-port", "port"))
    }
}
