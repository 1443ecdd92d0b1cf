/*
 * Builds a ListExpandedUser from a JSON object and attaches a string map of its scalar fields, in
 * the same way as the GenericModel deserializer.
 */
package at.intros.api.gson;

import at.intros.api.models.ListExpandedModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class ListExpandedUserDeserializer implements JsonDeserializer {
  @Override
  public ListExpandedModel.ListExpandedUser deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
    JsonObject jsonObject = element.getAsJsonObject();
    // The shared Gson has no adapter for this type, so this parse does not call back into this
    // class.
    ListExpandedModel.ListExpandedUser model = GsonProvider.INSTANCE.getGson().fromJson(jsonObject, ListExpandedModel.ListExpandedUser.class);

    Map<String, String> map = new HashMap<>();

    for (String key : jsonObject.keySet()) {
      // Only primitives are kept: a number 5 is stored as "5", while null, array and object values
      // are dropped.
      if (!jsonObject.get(key).isJsonNull() && !jsonObject.get(key).isJsonArray() && !(jsonObject.get(key) instanceof JsonObject)) {
        map.put(key, jsonObject.get(key).getAsString());
      }
    }

    model.setFieldValuesMap(map);

    return model;
  }
}
