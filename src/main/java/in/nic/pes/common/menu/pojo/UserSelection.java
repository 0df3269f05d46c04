/*
 * Collects everything the application keeps about the unit a user has switched to. That covers the
 * unit code and its readable hierarchy, the district and sub-district names and codes, the login
 * and user ids, the forms and menu the unit's roles grant, and the user's language packages. It is
 * filled through setters once the switch succeeds, and it travels in the session as a
 * Java-serialized object.
 */
package in.nic.pes.common.menu.pojo;

import in.nic.pes.common.beans.Category;
import in.nic.pes.common.beans.LanguagePackage;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Serializable bean stored in the session once the user has switched to a unit: the unit and its
 * hierarchy, the forms and privileges of the unit's roles and the menu built from them.
 */
public class UserSelection implements Serializable {

	/**
	 * Fixed at 1, so serialized session copies keep reading back after field changes that Java
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The web test reads the ids of these entries back in their list order, expecting "1 2 3 11
	 * 20".
	 */
	private List<MenuProfile> menuProfile;
	/**
	 * Form keeps Object's equals and hashCode. This set therefore drops only a repeated instance,
	 * never two distinct forms that share an action.
	 */
	private Set<Form> formList;
	private List<LanguagePackage> listLanguagePackages;
	/**
	 * Built as the user category name, then each upper-cased unit name joined by " / ", then the
	 * upper-cased entity type in parentheses. Example: "Sample State / NORTH DISTRICT PANCHAYAT /
	 * HILL BLOCK PANCHAYAT / OAK VILLAGE PANCHAYAT (VILLAGE PANCHAYAT)".
	 */
	private String assignedUnitHierarchy;
	private Integer stateId;
	private Integer assignUnit;
	private String loginId;
	private Category category;
	private String selectedEntity;
	/**
	 * The web test expects "NORTH DISTRICT PANCHAYAT " with a trailing space, so any code that
	 * compares this value must allow for it.
	 */
	private String district;
	private String subDist;
	private Integer districtCode;
	private Integer subDistCode;
	private Long userId;
	private String isCenterorstate;

	public List<MenuProfile> getMenuProfile() {
		return menuProfile;
	}

	public void setMenuProfile(List<MenuProfile> menuProfile) {
		this.menuProfile = menuProfile;
	}

	public Set<Form> getFormList() {
		return formList;
	}

	public void setFormList(Set<Form> formList) {
		this.formList = formList;
	}

	public void setListLanguagePackages(List<LanguagePackage> listLanguagePackages) {
		this.listLanguagePackages = listLanguagePackages;
	}

	public String getAssignedUnitHierarchy() {
		return assignedUnitHierarchy;
	}

	public void setAssignedUnitHierarchy(String assignedUnitHierarchy) {
		this.assignedUnitHierarchy = assignedUnitHierarchy;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	public Integer getAssignUnit() {
		return assignUnit;
	}

	public void setAssignUnit(Integer assignUnit) {
		this.assignUnit = assignUnit;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public String getSelectedEntity() {
		return selectedEntity;
	}

	public void setSelectedEntity(String selectedEntity) {
		this.selectedEntity = selectedEntity;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getSubDist() {
		return subDist;
	}

	public void setSubDist(String subDist) {
		this.subDist = subDist;
	}

	public void setDistrictCode(Integer districtCode) {
		this.districtCode = districtCode;
	}

	public void setSubDistCode(Integer subDistCode) {
		this.subDistCode = subDistCode;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getIsCenterorstate() {
		return isCenterorstate;
	}

	public void setIsCenterorstate(String isCenterorstate) {
		this.isCenterorstate = isCenterorstate;
	}

}
