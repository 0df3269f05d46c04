package in.nic.pes.common.beans;

import java.io.Serializable;

/**
 * Serializable bean for a language package of the user's privileges. It only travels in lists
 * from the privileges to the user's selection.
 */
public class LanguagePackage implements Serializable {

	private static final long serialVersionUID = 1L;

}
