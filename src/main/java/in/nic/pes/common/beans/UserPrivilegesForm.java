package in.nic.pes.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean holding a user's privileges in one application: its languages and user
 * categories. It is stored Java-serialized in the database and read back by MenuService.
 */
public class UserPrivilegesForm implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer applicationId;
	private String applicationName;

	private List<LanguagePackage> listLanguages;
	private List<UserCategory> listUserCategories;

	public Integer getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(Integer applicationId) {
		this.applicationId = applicationId;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public List<LanguagePackage> getListLanguages() {
		return listLanguages;
	}

	public void setListLanguages(List<LanguagePackage> listLanguages) {
		this.listLanguages = listLanguages;
	}

	public List<UserCategory> getListUserCategories() {
		return listUserCategories;
	}

	public void setListUserCategories(List<UserCategory> listUserCategories) {
		this.listUserCategories = listUserCategories;
	}

}
