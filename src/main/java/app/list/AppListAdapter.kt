/*
 * Feeds a RecyclerView with AppInfo rows, each showing the app's icon and name and a shield image
 * shown only for blocked apps. The list given to the constructor is kept in allApps, and apps, the
 * list actually shown and counted, starts as that same list. Each row's click goes to an
 * ItemClickListener built from this adapter and the row position.
 */
package app.list

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drametix.finalview.MainActivity
import com.drametix.finalview.MyApplication
import com.drametix.firewall.R

class AppListAdapter(list: List<AppInfo>, private val context: Context ) :
    RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    private var allApps: List<AppInfo> = list
    var apps: List<AppInfo> = emptyList()
    private lateinit var preferences: SharedPreferences
    lateinit var viewModel: SplashViewModel

    init {
        apps = allApps
        // The cast requires the context to be a MainActivity; any other context throws
        // ClassCastException while the adapter is constructed.
        viewModel = ViewModelProvider(context as MainActivity).get(SplashViewModel::class.java)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext)
        holder.iconView.background = apps[position].icon
        holder.nameView.text = apps[position].appName
        // The position is captured at bind time, so the listener refers to the apps entry bound
        // here.
        holder.rootView.setOnClickListener(
            ItemClickListener(this, position))

        // The shield marks apps that are blocked
        if (apps[position].blocked == true) {
            holder.shieldView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the shield's space, so blocked and unblocked rows
            // keep the same layout.
            holder.shieldView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fragment_item, parent, false)
        return AppViewHolder(v)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    inner class AppViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val nameView: TextView = rootView.findViewById(R.id.app_name) as TextView
        val iconView: ImageView = rootView.findViewById(R.id.app_ic) as ImageView
        val shieldView: ImageView = rootView.findViewById(R.id.shield) as ImageView
    }

}
