package app.blocking.model

/**
 * A blocked app: a row of the Blocking table, keyed by appName.
 */
data class Blocking(val appName: String, val packageName: String)
