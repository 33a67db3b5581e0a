package app.map

import android.content.Context

/** A string from the app's "joy" preferences, or [default] when it is not set. */
fun Context.readPreference(key: String, default: String): String =
  getSharedPreferences("joy", Context.MODE_PRIVATE).getString(key, default) ?: default

/** Writes every entry into the app's "joy" preferences in one edit (applied in the background). */
fun Context.savePreferences(values: Map<String, String>) {
  val edit = getSharedPreferences("joy", Context.MODE_PRIVATE).edit()
  for ((key, value) in values) edit.putString(key, value)
  edit.apply()
}
