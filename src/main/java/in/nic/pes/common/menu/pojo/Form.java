package in.nic.pes.common.menu.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean for one form of the application, read from the role XML: its name, its
 * action (the ".do" path) and the privileges a role holds on it.
 */
public class Form implements Serializable {

	private static final long serialVersionUID = 1L;

	private String formName;
	private String action;

	private List<Privilege> privileges;

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public List<Privilege> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(List<Privilege> privileges) {
		this.privileges = privileges;
	}

}
