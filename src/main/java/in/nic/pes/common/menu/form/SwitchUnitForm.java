package in.nic.pes.common.menu.form;

/**
 * Form bean of the switch unit screen. entityType is "categoryCode_entityTypeCode" (e.g. "g_1");
 * level1 to level4 hold the units chosen in the cascading combos and assignedUnit the unit
 * switched to. Errors of the submitted selection are reported on typeOfUser.
 */
public class SwitchUnitForm {

	private String typeOfUser;
	private String entityType;
	private Integer level1;
	private Integer level2;
	private Integer level3;
	private Integer level4;
	private Integer assignedUnit;
	private Integer stateId;

	public String getTypeOfUser() {
		return typeOfUser;
	}

	public void setTypeOfUser(String typeOfUser) {
		this.typeOfUser = typeOfUser;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public Integer getLevel1() {
		return level1;
	}

	public void setLevel1(Integer level1) {
		this.level1 = level1;
	}

	public Integer getLevel2() {
		return level2;
	}

	public void setLevel2(Integer level2) {
		this.level2 = level2;
	}

	public Integer getLevel3() {
		return level3;
	}

	public void setLevel3(Integer level3) {
		this.level3 = level3;
	}

	public Integer getLevel4() {
		return level4;
	}

	public void setLevel4(Integer level4) {
		this.level4 = level4;
	}

	public Integer getAssignedUnit() {
		return assignedUnit;
	}

	public void setAssignedUnit(Integer assignedUnit) {
		this.assignedUnit = assignedUnit;
	}

	public Integer getStateId() {
		return stateId;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

}
