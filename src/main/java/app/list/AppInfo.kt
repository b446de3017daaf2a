package app.list

import android.graphics.drawable.Drawable

/**
 * An installed app as the lists show it.
 */
class AppInfo(
    @JvmField var appName: String,
    @JvmField var packageName: String,
    @JvmField var icon: Drawable?,
    @JvmField var blocked: Boolean?
)
