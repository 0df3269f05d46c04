/*
 * Serializable bean that pairs a category code and an entity type, given as a numeric code plus
 * English and local-language names, with the list of AssignedUnit objects under it.
 */
package in.nic.pes.common.beans;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	private String categoryCode;
	private Integer entityTypeCode;
	private String entityTypeEnglish;
	private String entityTypeLocal;

	/**
	 * Held by reference as given to the setter, so the getter returns that same list and a
	 * caller's later changes show here; it stays null until set.
	 */
	private List<AssignedUnit> assignedUnits;

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public Integer getEntityTypeCode() {
		return entityTypeCode;
	}

	public void setEntityTypeCode(Integer entityTypeCode) {
		this.entityTypeCode = entityTypeCode;
	}

	public String getEntityTypeEnglish() {
		return entityTypeEnglish;
	}

	public void setEntityTypeEnglish(String entityTypeEnglish) {
		this.entityTypeEnglish = entityTypeEnglish;
	}

	public String getEntityTypeLocal() {
		return entityTypeLocal;
	}

	public void setEntityTypeLocal(String entityTypeLocal) {
		this.entityTypeLocal = entityTypeLocal;
	}

	public List<AssignedUnit> getAssignedUnits() {
		return assignedUnits;
	}

	public void setAssignedUnits(List<AssignedUnit> assignedUnits) {
		this.assignedUnits = assignedUnits;
	}

}
