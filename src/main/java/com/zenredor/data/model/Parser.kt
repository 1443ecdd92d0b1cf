/*
 * Turns a JSON object of translated strings into a Translation, either by building a new one with
 * Gson or by writing onto an existing one through reflection. Both paths first unwrap an optional
 * "data" object and keep only its string values. Each kept value has escaped "\n" sequences turned
 * into real line breaks and is passed through TextFormatter.format. The same key-to-text map is
 * then handed to the Translation.
 */
package com.zenredor.data.model

import android.util.Log
import com.google.gson.Gson
import formatting.TextFormatter
import org.json.JSONException
import org.json.JSONObject

object Parser {
  fun mergeTranslation(json: JSONObject, oldTranslation: Translation): Translation {
    // If "data" is missing or is not an object, getJSONObject throws and the top-level object is
    // read instead.
    val data = try {
      json.getJSONObject("data")
    } catch (e: JSONException) {
      json
    }

    val filteredJson = JSONObject()
    val translationMap = HashMap<String, String>()

    // Only string values are kept
    for (key in data.keys()) {

      if (data[key] is String) {
        // A two-character backslash-n becomes a newline, so "Hi\\nyou" turns into "Hi" and "you"
        // on two lines.
        val translatedText = data[key].toString().replace("\\n", "\n")

        filteredJson.put(
          key,
          TextFormatter.format(translatedText)
        )

        translationMap[key] = TextFormatter.format(translatedText)
      }
    }

    // Copy each received value onto the matching field of the existing translation
    for (key in filteredJson.keys()) {
      try {
        // The key must equal a field declared on the object's own class; any failure only logs and
        // skips that key, which still stays in translationMap.
        val field = oldTranslation.javaClass.getDeclaredField(key)
        field.isAccessible = true
        field.set(
          oldTranslation,
          filteredJson.getString(key)
        )
      } catch (e: Exception) {
        Log.e("TRANSLATIONS", "Key received in client translation if not found in Translation object")
      }
    }

    oldTranslation.addTranslationMap(translationMap)

    return oldTranslation
  }


  fun parseTranslation(
    json: JSONObject
  ): Translation {
    val data = try {
      json.getJSONObject("data")
    } catch (e: JSONException) {
      json
    }

    val filteredJson = JSONObject()
    val translationMap = HashMap<String, String>()

    for (key in data.keys()) {

      if (data[key] is String) {
        val translatedText = data[key].toString().replace("\\n", "\n")
        filteredJson.put(key, TextFormatter.format(translatedText))
        translationMap[key] = TextFormatter.format(translatedText)
      }
    }

    // Gson binds keys to fields by its own naming rules and ignores keys with no matching field.
    val translations = Gson().fromJson(
      filteredJson.toString(),
      Translation::class.java
    )

    translations.setTranslationMap(translationMap)

    return translations
  }
}
