package in.nic.pes.common.beans;

import java.io.Serializable;

/**
 * Serializable bean for a role held on an assigned unit. The role id selects the role's forms in
 * the role XML.
 */
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	private int roleid;

	public int getRoleid() {
		return roleid;
	}

	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

}
