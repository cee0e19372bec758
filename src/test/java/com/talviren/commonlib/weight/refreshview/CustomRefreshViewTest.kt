/*
 * Drives a CustomRefreshView inside a Robolectric activity through its refresh, empty, error and
 * no-more states, using a one-line CommonAdapter over a mutable list. A counting OnLoadListener
 * records each refresh request. textsShown walks the visible view tree, so the assertions see only
 * text a user could read. The steps depend on their order: the adapter, empty view and listener
 * are set before refreshing, and the count reaches two only through the error view's retry click.
 */
package com.talviren.commonlib.weight.refreshview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talviren.commonlib.weight.recycleview.CommonAdapter
import com.talviren.commonlib.weight.recycleview.CommonViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomRefreshViewTest {

    /**
     * Collects the text of every visible TextView in depth-first child order. The visibility check
     * comes before the recursion, so a hidden group hides its whole subtree.
     */
    private fun textsShown(root: View): List<String> =
        if (root.visibility != View.VISIBLE) emptyList()
        else if (root is TextView) listOf(root.text.toString())
        else if (root is ViewGroup) (0 until root.childCount).flatMap { textsShown(root.getChildAt(it)) }
        else emptyList()

    @Test
    fun refreshAsksListenerThenShowsEmptyErrorAndNoMoreStates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val crv = CustomRefreshView(activity)
        activity.setContentView(crv)
        val rows = arrayListOf<String>()
        val adapter = object : CommonAdapter<String>(activity, rows) {
            override fun getLayoutId(viewType: Int) = android.R.layout.simple_list_item_1
            override fun convert(holder: CommonViewHolder, t: String, position: Int) {
                holder.setTvText(android.R.id.text1, t)
            }
        }
        var refreshes = 0
        crv.setAdapter(adapter)
        crv.setEmptyView("暂无记录")
        crv.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() { refreshes++ }
            override fun onLoadMore() {}
        })

        // Setting isRefreshing to true is expected to call onRefresh once, so refreshes goes from
        // 0 to 1 without any swipe.
        crv.isRefreshing = true
        assertEquals(1, refreshes)
        crv.complete()
        assertFalse(crv.isRefreshing)
        // The list is still empty after complete(), so the only visible text is the empty view's
        // message.
        assertEquals(listOf("暂无记录"), textsShown(crv))

        crv.setErrorView()
        val error = textsShown(crv).single()
        assertEquals("加载失败，点击重试", error)
        // Finds the TextView whose text equals the error message, searching every child regardless
        // of visibility and returning the first match in child order.
        fun find(v: View): View? = if (v is TextView && v.text == error) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        find(crv)!!.performClick()
        assertEquals(2, refreshes)

        rows.addAll(listOf("a", "b"))
        adapter.notifyDataSetChanged()
        crv.onNoMore()
        crv.complete()
        // Rows a and b are visible TextViews too, so they are filtered out; what remains must be
        // the no-more footer alone.
        assertEquals(listOf("没有更多了"), textsShown(crv).filter { it !in rows })
    }
}
