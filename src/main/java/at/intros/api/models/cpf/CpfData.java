package at.intros.api.models.cpf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * A metadata field (custom profile field) of a user type: whether the user may edit it, whether
 * it takes free text, one or several values, and how many values it needs. Flags are 1 for true.
 */
public final class CpfData implements Serializable {

	@SerializedName("metadata_id")
	private int metadataId;

	@SerializedName("name")
	private String name;

	/** The field's name by locale key ("en", "de", ...), as the other translated names come. */
	@SerializedName("name_translations")
	private Map<String, String> localeToNamesMap;

	@SerializedName("can_edit")
	private Integer canEdit;

	@SerializedName("is_active")
	private Integer active;

	@SerializedName("is_freeform")
	private Integer freeform;

	@SerializedName("can_pick_multiple")
	private Integer canPickMultiple;

	@SerializedName("can_allow_freeform")
	private Integer canAllowFreeform;

	@SerializedName("min_cpf_values")
	private Integer minCpfValues;

	@SerializedName("max_cpf_values")
	private Integer maxCpfValues;

	public int getMetadataId() {
		return metadataId;
	}

	public String getName() {
		return name;
	}

	public Map<String, String> getLocaleToNamesMap() {
		return localeToNamesMap;
	}

	/**
	 * Only the value 1 allows editing.
	 */
	public boolean canEdit() {
		return canEdit != null && canEdit == 1;
	}

	/**
	 * Only the value 1 means active.
	 */
	public boolean isActive() {
		return active != null && active == 1;
	}

	public Integer isFreeform() {
		return freeform;
	}

	public Integer getCanPickMultiple() {
		return canPickMultiple;
	}

	public Integer getCanAllowFreeform() {
		return canAllowFreeform;
	}

	/**
	 * Null when the field sets no lower limit.
	 */
	public Integer getMinCpfValues() {
		return minCpfValues;
	}

	/**
	 * Null when the field sets no upper limit.
	 */
	public Integer getMaxCpfValues() {
		return maxCpfValues;
	}
}
