/*
 * Holds one lenient Gson, built once when the class loads, that parses BaseModel and
 * BaseArrayModel through ApiDeserializer.
 */
package at.intros.api.gson;

import at.intros.api.models.BaseArrayModel;
import at.intros.api.models.BaseModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

	public static final Gson gson;

	public static final GsonProvider INSTANCE = new GsonProvider();

	private GsonProvider() {}

	static {
		// Date strings need a time and a zone offset, since XXX reads forms like +01:00 or Z.
		gson =
			new GsonBuilder().setLenient()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
				.registerTypeAdapter(BaseModel.class, new ApiDeserializer<BaseModel>())
				.registerTypeAdapter(BaseArrayModel.class, new ApiDeserializer<BaseArrayModel>())
				.create();
	}

	public final Gson getGson() {
		return gson;
	}


}
