package in.nic.pes.common.menu.pojo;

import java.io.Serializable;

/**
 * Serializable bean for one privilege on a form: its type (Add, Edit, View) and its action.
 */
public class Privilege implements Serializable {

	private static final long serialVersionUID = 1L;

	private String action;
	private String type;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
