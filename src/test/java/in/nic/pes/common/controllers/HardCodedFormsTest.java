/*
 * Checks the forms that UtilController (5) and UtilServiceImpl (6) build by hand. Each form must
 * hold exactly one privilege, and that privilege's action must equal the form's own action.
 */
package in.nic.pes.common.controllers;

import static org.junit.Assert.assertEquals;

import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.services.UtilServiceImpl;

import java.util.Set;

import org.junit.Test;

/**
 * The forms that every user gets whatever the role XML says.
 */
public class HardCodedFormsTest {

	/**
	 * Form uses identity equality, so the set size counts distinct instances, not distinct
	 * actions.
	 */
	private static void assertEachFormKeepsItsOwnPrivilege(Set<Form> forms, int count) {
		assertEquals(count, forms.size());
		for (Form form : forms) {
			assertEquals(1, form.getPrivileges().size());
			assertEquals(form.getAction(), form.getPrivileges().get(0).getAction());
		}
	}

	@Test
	public void eachFormKeepsItsOwnPrivilege() throws Exception {
		assertEachFormKeepsItsOwnPrivilege(new UtilController().getHardCodedFormsAndPrivilege(), 5);
		assertEachFormKeepsItsOwnPrivilege(new UtilServiceImpl().getHardCodedFormsAndPrivilege(), 6);
	}

}
