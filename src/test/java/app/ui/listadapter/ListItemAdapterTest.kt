/*
 * Checks that ListItemAdapter feeds its items into a FastAdapter built on top of it. Row is a
 * minimal item whose identifier is the constructor's id, which FastAdapter uses for getPosition.
 * It is never bound to a view in this test, so layoutRes 0 is never inflated.
 */
package app.ui.listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListItemAdapterTest {
    class Row(id: Long) : AbstractItem<RecyclerView.ViewHolder>() {
        init { identifier = id }
        override val type = 1
        override val layoutRes = 0
        override fun getViewHolder(v: View) = object : RecyclerView.ViewHolder(v) {}
    }

    @Test
    fun itemsPassThroughIntoTheFastAdapter() {
        val adapter = ListItemAdapter<Row>()
        val fastAdapter = FastAdapter.with(adapter)
        val a = Row(7)
        val b = Row(9)
        adapter.add(a, b)
        // The interceptor hands an item back unchanged.
        assertSame(a, adapter.interceptor(a))
        assertEquals(2, fastAdapter.itemCount)
        assertSame(b, fastAdapter.getItem(1))
        // Lookup is by identifier: Row 9 was added second, so it sits at position 1.
        assertEquals(1, fastAdapter.getPosition(9L))
        // set replaces the whole list rather than appending to it.
        adapter.set(listOf(b))
        assertEquals(listOf(b), adapter.adapterItems)
    }
}
