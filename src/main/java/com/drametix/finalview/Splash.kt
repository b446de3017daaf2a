/*
 * Splash screen that loads the installed applications off the main thread and marks each one as
 * blocked or not from the view model's list of blocked package names. It then stores the results
 * in MyApplication, opens MainActivity and finishes itself. Each value of blockedPackages starts a
 * LoadAppsTask with this activity and that list. The task splits the apps into system apps and
 * other apps, sorts both lists, and publishes them before onPostExecute switches screens.
 */
package com.drametix.finalview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.list.AppInfo
import app.list.SplashViewModel
import com.drametix.firewall.R
import java.util.ArrayList
import java.util.Collections

class Splash : AppCompatActivity() {

    private lateinit var splashViewModel: SplashViewModel
    /**
     * Holds the running load so that a newer blocked list or onDestroy can cancel it.
     * cancel(false) lets doInBackground finish, but AsyncTask then skips onPostExecute.
     */
    private var loadAppsTask: AsyncTask<Any?, Void, Context>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.splash)

        var blockingApps: List<String>? = null
        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        // Each emission of blockedPackages starts a fresh load using the current blocked list.
        // It cancels the load before it, as the screen's end does, so only one opens the main screen.
        splashViewModel.blockedPackages.observe(this) { apps ->
            blockingApps = splashViewModel.blockedPackages.value as List<String>?
            loadAppsTask?.cancel(false)
            loadAppsTask = LoadAppsTask().execute(this, blockingApps)
        }
    }

    override fun onDestroy() {
        loadAppsTask?.cancel(false)
        super.onDestroy()
    }

    class LoadAppsTask : AsyncTask<Any?, Void, Context>() {
        override fun onPreExecute() {
            super.onPreExecute()

        }

        /**
         * params[0] must be the Context, which is this Splash activity, and params[1] must be the
         * list of blocked package names. The context is returned so that onPostExecute can start
         * the next screen from it.
         */
        override fun doInBackground(vararg params: Any?): Context {

            val appList: ArrayList<AppInfo> = ArrayList()
            val appFilteredList: ArrayList<AppInfo> = ArrayList()

            try {
                // Flags 0 requests the basic ApplicationInfo of every installed package, with no
                // extra data.
                val packages = (params[0]!! as Context).packageManager.getInstalledApplications(0)

                val blockedList = params[1] as List<String>

                for (app in packages) {

                    val appIcon: Drawable = (params[0]!! as Context).packageManager.getApplicationIcon(app)
                    val appName: String = (params[0]!! as Context).packageManager.getApplicationLabel(app).toString()
                    val packageName: String = app.packageName
                    // A non-zero result marks a system or updated system app. For example, flags
                    // with bit 1 set go to appList, and flags with neither bit set go to
                    // appFilteredList.
                    if ((app.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or   // FLAG_UPDATED_SYSTEM_APP = 128
                                ApplicationInfo.FLAG_SYSTEM)) > 0) {  // FLAG_SYSTEM = 1

                        val temp = if (blockedList.contains(packageName)) {
                            AppInfo(appName, packageName, appIcon, true)
                        } else {
                            AppInfo(appName, packageName, appIcon, false)
                        }

                        appList.add(temp)
                    } else {

                        val temp = if (blockedList.contains(packageName)) {
                            AppInfo(appName, packageName, appIcon, true)
                        } else {
                            AppInfo(appName, packageName, appIcon, false)
                        }

                        appFilteredList.add(temp)
//do stuff for not system apps
                    }
                }
            } catch (e : PackageManager.NameNotFoundException) {
                // A lookup failure ends the loop early, but the apps collected so far are still
                // sorted and published below.
                e.printStackTrace()
            }

            // sort in Ascending alphabets
            Collections.sort(appList, AppNameComparator.NAME_ASC)
            Collections.sort(appFilteredList, AppNameComparator.NAME_DESC)

            // The lists are stored on MyApplication before the task returns, so they are already
            // in place when onPostExecute opens MainActivity.
            MyApplication.appDetailList = appList
            MyApplication.filteredAppDetailList = appFilteredList

            return (params[0]!! as Context)
        }

        override fun onPostExecute(context: Context) {
            super.onPostExecute(context)
            val intent : Intent = Intent(context, com.drametix.finalview.MainActivity::class.java)
            context.startActivity(intent)
            (context as Activity).finish()
        }
    }
}
