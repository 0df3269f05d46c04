/*
 * Holds one node of a tree of units that a user category may act on. Each node carries its entity
 * code, its relation, the English and local names of the entity and of the unit, and the roles
 * held on it. Child units nest through assignedUnits, so one list of these beans can describe a
 * whole hierarchy, level by level.
 */
package in.nic.pes.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean for one unit assigned to a user category. A unit whose entityRelation is
 * "all" stands for every unit below it; hasChild tells whether a further combo follows it.
 */
public class AssignedUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so an unset code reads as null, not 0.
	 */
	private Integer entityCode;
	private String entityRelation;
	/**
	 * A primitive, so a unit that was never given a value reads as false, which means no further
	 * combo follows it.
	 */
	private boolean hasChild;
	private String entityNameEnglish;
	private String entityNameLocal;
	private String unitNameEnglish;
	private String unitNameLocal;

	/**
	 * Each role's id picks that role's forms in the role XML, so the forms a unit grants come from
	 * this list.
	 */
	private List<Role> listRole;
	/**
	 * The units one level down, each shaped the same way. The tree is only as deep as this list
	 * nests.
	 */
	private List<AssignedUnit> assignedUnits;

	public Integer getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(Integer entityCode) {
		this.entityCode = entityCode;
	}

	public String getEntityRelation() {
		return entityRelation;
	}

	public void setEntityRelation(String entityRelation) {
		this.entityRelation = entityRelation;
	}

	public boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public String getEntityNameEnglish() {
		return entityNameEnglish;
	}

	public void setEntityNameEnglish(String entityNameEnglish) {
		this.entityNameEnglish = entityNameEnglish;
	}

	public String getEntityNameLocal() {
		return entityNameLocal;
	}

	public void setEntityNameLocal(String entityNameLocal) {
		this.entityNameLocal = entityNameLocal;
	}

	public String getUnitNameEnglish() {
		return unitNameEnglish;
	}

	public void setUnitNameEnglish(String unitNameEnglish) {
		this.unitNameEnglish = unitNameEnglish;
	}

	public String getUnitNameLocal() {
		return unitNameLocal;
	}

	public void setUnitNameLocal(String unitNameLocal) {
		this.unitNameLocal = unitNameLocal;
	}

	public List<Role> getListRole() {
		return listRole;
	}

	public void setListRole(List<Role> listRole) {
		this.listRole = listRole;
	}

	public List<AssignedUnit> getAssignedUnits() {
		return assignedUnits;
	}

	public void setAssignedUnits(List<AssignedUnit> assignedUnits) {
		this.assignedUnits = assignedUnits;
	}

}
