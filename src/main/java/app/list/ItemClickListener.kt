/*
 * Turns a tap on a list row into a change to that app's stored block. It reads the AppInfo at the
 * position fixed at construction and writes or removes the matching Blocking row through insertOne
 * or deleteOne on an IO coroutine. It flips the row's mark without waiting for that write.
 */
package app.list

import android.view.View
import app.blocking.model.Blocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A tap on a row blocks an unblocked app or unblocks a blocked one: the database changes off the
 * main thread, and the row shows its new mark at once.
 */
class ItemClickListener(private val adapter: AppListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val app = adapter.apps[position]
        val entity = Blocking(app.appName, app.packageName)
        // A null mark counts as unblocked, so the first tap on such a row inserts.
        val blocked = app.blocked == true
        val viewModel = adapter.viewModel
        CoroutineScope(Dispatchers.IO).launch {
            if (blocked) deleteOne(viewModel, entity) else insertOne(viewModel, entity)
        }
        app.blocked = !blocked
        adapter.notifyItemChanged(position)
    }
}
