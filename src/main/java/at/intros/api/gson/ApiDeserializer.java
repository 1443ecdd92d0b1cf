/*
 * Converts a JSON object into the requested type using a lenient Gson built on each call, in which
 * GenericModel and ListExpandedUser values go through their field-map deserializers.
 */
package at.intros.api.gson;

import at.intros.api.models.GenericModel;
import at.intros.api.models.ListExpandedModel;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class ApiDeserializer<T> implements JsonDeserializer {
  @Override
  public T deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
    JsonObject jsonObject = element.getAsJsonObject();

    // This Gson has no BaseModel or BaseArrayModel adapter, so parsing does not re-enter this
    // class.
    return (T) new GsonBuilder()
      .setLenient()
      .registerTypeAdapter(GenericModel.class, new GenericModelDeserializer())
      .registerTypeAdapter(ListExpandedModel.ListExpandedUser.class, new ListExpandedUserDeserializer())
      .create()
      .fromJson(jsonObject, type);
  }
}
