/*
 * Checks MenuService and MenuUtil against the sample database, which TestDatabase binds once
 * before the tests run. The tests cover four things: looking up a user id, loading the stored
 * privileges of the sample user, reading the forms and privileges a role grants in the role XML,
 * and building the menu from those forms. Every expected name, code and count comes from the
 * sample data, so that data and these numbers must change together.
 */
package in.nic.pes.common.menu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import in.nic.pes.common.TestDatabase;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.beans.UserPrivilegesForm;
import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.menu.pojo.MenuProfile;

import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The user, privileges, role XML and menu lookups on the sample database.
 */
public class MenuServiceTest {

	private final MenuService menuService = new MenuService();

	@BeforeClass
	public static void bind() throws Exception {
		// Because this runs once for the class before any test, every MenuService created by a
		// test already queries the sample database.
		TestDatabase.bind();
	}

	@Test
	public void loadsTheUsersPrivileges() throws Exception {
		assertEquals(Integer.valueOf(1), menuService.getUserId("sampleuser"));
		// An unknown login gives 0, not null, so callers must test for 0.
		assertEquals(Integer.valueOf(0), menuService.getUserId("nobody"));

		UserPrivilegesForm privileges = menuService.loadUserPrivileges(1, 1);
		assertEquals("PES Common", privileges.getApplicationName());
		UserCategory userCategory = privileges.getListUserCategories().get(0);
		assertEquals(Integer.valueOf(27), userCategory.getCategoryCode());
		assertEquals(12, userCategory.getListCategory().size());
		// A pair with no stored privileges record gives null rather than throwing.
		assertNull(menuService.loadUserPrivileges(2, 1));
	}

	@Test
	public void readsARolesFormsAndTheirMenu() throws Exception {
		// For arguments 1 and 102 the role XML yields two forms in a Set, whose order is not
		// fixed, so the loop matches each form by its action instead of by position.
		Set<Form> forms = new MenuUtil().getFormsAndPrivilege(1, 102);
		assertEquals(2, forms.size());
		for (Form form : forms) {
			if (form.getAction().equals("viewPanchayat.do")) {
				assertEquals("Panchayat Details", form.getFormName());
				// The privileges of a form are a list, and the first one here is the add action.
				assertEquals("addPanchayat.do", form.getPrivileges().get(0).getAction());
			} else {
				assertEquals("unitReport.do", form.getAction());
			}
		}
		List<MenuProfile> menu = menuService.getMenuList(forms);
		StringBuilder names = new StringBuilder();
		for (MenuProfile entry : menu) {
			names.append(entry.getMenuName()).append(';');
		}
		// The menu puts the group entries Home, Masters and Reports ahead of the two form entries,
		// so two forms give five names, compared in order as one string.
		assertEquals("Home;Masters;Reports;Panchayat Details;Unit Report;", names.toString());

		try {
			// A role id absent from the role XML throws instead of giving an empty set; the
			// message is compared exactly, so rewording it breaks this test.
			new MenuUtil().getFormsAndPrivilege(1, 999);
			fail("a role missing from the role XML");
		} catch (Exception e) {
			assertEquals("Role node with given roleId not found in role.xml . !", e.getMessage());
		}
	}

}
