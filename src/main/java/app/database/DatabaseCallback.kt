package app.database

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenredor.database.entity.container.ExtensionEntity
import com.zenredor.database.entity.lead.NoteSource

/**
 * The type converters of GripDatabase. The DAOs look the instance up with
 * RoomDatabase.getTypeConverter, so it is handed to the builder with addTypeConverter.
 * Structured values are stored as JSON text, styled text as HTML and a NoteSource by its ordinal.
 * Each converter maps null to null.
 */
@ProvidedTypeConverter
class DatabaseCallback {
    private val gson = Gson()

    @TypeConverter
    fun fromMap(value: Map<String, String>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toMap(value: String?): Map<String, String>? =
        value?.let { gson.fromJson(it, object : TypeToken<Map<String, String>>() {}.type) }

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toStringList(value: String?): List<String>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun fromExtensions(value: List<ExtensionEntity>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toExtensions(value: String?): List<ExtensionEntity>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<ExtensionEntity>>() {}.type) }

    /** Keeps the colour and bold spans of the text; Html adds line breaks, which toSpannable drops. */
    @TypeConverter
    fun fromSpannable(value: Spannable?): String? =
        value?.let { Html.toHtml(it, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) }

    @TypeConverter
    fun toSpannable(value: String?): Spannable? =
        value?.let { SpannableString(Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).trimEnd()) }

    @TypeConverter
    fun fromNoteSource(value: NoteSource): Int = value.ordinal

    @TypeConverter
    fun toNoteSource(value: Int): NoteSource = NoteSource.values()[value]
}
