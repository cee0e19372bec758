package com.talviren.commonlib.weight.recycleview

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RvItemClickSupportTest {

    @Test
    fun rowClicksAndLongClicksReportTheirAdapterPosition() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val clicked = arrayListOf<Int>()
        RvItemClickSupport.addTo(rv)
            .setOnItemClickListener { _, _, position -> clicked.add(position) }
            .setOnItemLongClickListener { _, _, position -> clicked.add(-position); true }
        rv.adapter = object : CommonAdapter<String>(activity, listOf("a", "b", "c")) {
            override fun getLayoutId(viewType: Int) = android.R.layout.simple_list_item_1
            override fun convert(holder: CommonViewHolder, t: String, position: Int) {
                holder.setTvText(android.R.id.text1, t)
            }
        }
        activity.setContentView(rv)
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)

        rv.getChildAt(2).performClick()
        rv.getChildAt(1).performLongClick()
        assertEquals(listOf(2, -1), clicked)
        // addTo on the same view hands back the same support, not a second listener.
        assertEquals(RvItemClickSupport.addTo(rv), RvItemClickSupport.addTo(rv))
    }
}
