/*
 * Holds one value of a metadata field as an immutable object read by Gson, with value equality
 * over its id, active flag and text, and a toString that prints all three.
 */
package at.intros.api.models.cpf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * One value of a metadata field: its id (-1 for a value typed by the user), whether it is active
 * (1) and its text.
 */
public final class CpfDataValue implements Serializable {

	@SerializedName("id")
	private final int id;

	@SerializedName("active")
	private final int active;

	@SerializedName("value")
	private final String value;

	public CpfDataValue(int id, int active, String value) {
		this.id = id;
		this.active = active;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public int getActive() {
		return active;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CpfDataValue)) {
			return false;
		}
		CpfDataValue that = (CpfDataValue) other;
		// Objects.equals lets two values whose text is null compare equal, and hashCode uses the
		// same three fields, so equal values also hash alike in sets and maps.
		return id == that.id && active == that.active && Objects.equals(value, that.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, active, value);
	}

	@Override
	public String toString() {
		return "CpfDataValue(id=" + id + ", active=" + active + ", value=" + value + ")";
	}
}
