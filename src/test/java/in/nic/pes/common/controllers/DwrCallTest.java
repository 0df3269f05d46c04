/*
 * Drives the real DwrServlet with hand-built plain-call requests over one shared mock session.
 * startDwr binds the sample database, initializes the servlet against src/main/webapp, and asks
 * DWR's __System script for a script session id. Every later call sends that id both in the
 * request body and as a cookie. Each test puts privileges into the session, issues calls through
 * call, and compares the unwrapped reply either with what UtilController returns for the same
 * arguments or with a literal answer. The servlet must be initialized and the id fetched before
 * any UtilService call.
 */
package in.nic.pes.common.controllers;

import static org.junit.Assert.assertEquals;

import in.nic.pes.common.TestDatabase;
import in.nic.pes.common.beans.AssignedUnit;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.beans.UserPrivilegesForm;
import in.nic.pes.common.menu.utils.MenuService;
import in.nic.pes.common.validator.SwitchUnitFormValidatorTest;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;

import org.directwebremoting.servlet.DwrServlet;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.ui.ExtendedModelMap;

/**
 * The page's DWR calls, through DwrServlet and the module's dwr.xml, answer as the controller's
 * POST handlers do.
 */
public class DwrCallTest {

	/**
	 * Group 1 is the reply string inside DWR's handleCallback script. The two "0" arguments match
	 * the batchId=0 and c0-id=0 that call sends.
	 */
	private static final Pattern ANSWER = Pattern.compile("handleCallback\\(\"0\",\"0\",\"(.*)\"\\);");

	private final MockServletContext servletContext = new MockServletContext("src/main/webapp",
			new FileSystemResourceLoader());
	private final DwrServlet dwr = new DwrServlet();
	private final MockHttpSession session = new MockHttpSession();
	/**
	 * Stays null until startDwr has fetched the id. While it is null, call targets __System.
	 */
	private String scriptSessionId;

	String call(String method, String... params) throws Exception {
		// The first call asks __System for a script session id. Every call after that goes to
		// UtilService.
		String script = scriptSessionId == null ? "__System" : "UtilService";
		// Builds DWR's newline-separated plain-call body. Once an id exists, it is sent joined to
		// a fixed page part after a slash.
		StringBuilder body = new StringBuilder("callCount=1\nbatchId=0\ninstanceId=0\npage=/switchunit\nc0-id=0\nc0-scriptName=" + script
				+ "\nc0-methodName=" + method + "\nscriptSessionId="
				+ (scriptSessionId == null ? "" : scriptSessionId + "/abcdefg-hijklmnop") + "\n");
		for (int i = 0; i < params.length; i++) {
			// Each argument is sent as a DWR string. For example, ("g_3", "1101") become
			// c0-param0=string:g_3 and c0-param1=string:1101.
			body.append("c0-param" + i + "=string:" + params[i] + "\n");
		}
		String path = "/call/plaincall/" + script + "." + method + ".dwr";
		// The servlet path and path info split "/dwr/call/plaincall/UtilService.get.dwr" so that
		// DWR finds its plain-call handler.
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST", "/dwr" + path);
		request.setServletPath("/dwr");
		request.setPathInfo(path);
		request.setContentType("text/plain");
		request.setContent(body.toString().getBytes(StandardCharsets.UTF_8));
		// Every call shares one session, so the server sees the privileges and the selections that
		// earlier calls left there.
		request.setSession(session);
		if (scriptSessionId != null) {
			request.setCookies(new Cookie("DWRSESSIONID", scriptSessionId));
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		dwr.service(request, response);
		Matcher answer = ANSWER.matcher(response.getContentAsString());
		// When the reply is not a handleCallback, the whole body is returned, so a failing
		// assertion shows what DWR sent instead.
		return answer.find() ? answer.group(1) : response.getContentAsString();
	}

	@Before
	public void startDwr() throws Exception {
		TestDatabase.bind();
		dwr.init(new MockServletConfig(servletContext, "dwr"));
		// The generateId reply is the script session id that all later calls use.
		scriptSessionId = call("generateId");
	}

	@Test
	public void answersAsTheControllersPostHandlers() throws Exception {
		session.setAttribute("userPrivilegesForm", new MenuService().loadUserPrivileges(1, 1));
		UtilController controller = new UtilController();
		ExtendedModelMap model = new ExtendedModelMap();

		String entityTypes = call("get", "27");
		assertEquals(controller.get(model, session, "27", new MockHttpServletRequest()), entityTypes);
		// Entity types come back as "category:code:name" items joined by "_", so the text before
		// the first "_" is the first type.
		assertEquals("o:4:Centre Department", entityTypes.substring(0, entityTypes.indexOf('_')));
		// Each pair is an entityType and a parentId. A parentId of "0" asks for the top level.
		String[][] calls = { { "g_3", "0" }, { "g_3", "1001" }, { "g_3", "1101" }, { "o_2", "5011" }, { "o_1", "502" } };
		for (String[] c : calls) {
			assertEquals(controller.getAssignedUnit(model, session, c[0], c[1]), call("getAssignedUnit", c));
		}
		// The "au" prefix marks a final list of assignable units, given as "code:name" pairs
		// joined by "_".
		assertEquals("au_1111:Oak Village Panchayat_1112:Pine Village Panchayat", call("getAssignedUnit", "g_3", "1101"));
	}

	@Test
	public void answersForTheAskedUserCategory() throws Exception {
		UserCategory centre = new UserCategory();
		centre.setCategoryCode(0);
		centre.setCategoryName("Centre");
		centre.setCategoryType("center");
		// A unit whose relation is "all" makes the answer list every unit of that type from the
		// database.
		AssignedUnit all = SwitchUnitFormValidatorTest.unit(0, false);
		all.setEntityRelation("all");
		centre.setListCategory(Arrays.asList(SwitchUnitFormValidatorTest.category("o", 6, all)));
		UserCategory state = new UserCategory();
		state.setCategoryCode(27);
		state.setListCategory(Arrays.asList(SwitchUnitFormValidatorTest.category("o", 7, all)));
		UserPrivilegesForm privileges = new UserPrivilegesForm();
		privileges.setListUserCategories(Arrays.asList(centre, state));
		session.setAttribute("userPrivilegesForm", privileges);

		// Category "0" selects the centre category, whose only entity type is 6.
		assertEquals("o:6:Type 6", call("get", "0"));
		// Type o_6 under the centre resolves to 7101, not to the state's o_6 units 7001 to 7003.
		// This shows the answer follows the category that was asked for.
		assertEquals("au_7101:National Cooperative Union", call("getAssignedUnit", "o_6", "0"));
	}

	@Test
	public void listsVillagesUnderATopLevelBlockAfterAnotherCategorysDistrict() throws Exception {
		session.setAttribute("userPrivilegesForm", new MenuService().loadUserPrivileges(1, 1));
		UtilController controller = new UtilController();
		ExtendedModelMap model = new ExtendedModelMap();
		UserCategory blocks = new UserCategory();
		blocks.setCategoryName("Blocks");
		blocks.setListCategory(Arrays.asList(SwitchUnitFormValidatorTest.category("g", 3,
				SwitchUnitFormValidatorTest.unit(1201, true, SwitchUnitFormValidatorTest.unit(1211, false)))));

		// First leaves the session holding category 27 and the blocks of district 1001. It then
		// swaps in a category whose top-level g_3 unit is block 1201, with the single child 1211.
		call("get", "27");
		call("getAssignedUnit", "g_3", "1001");
		session.setAttribute("UserCategory", blocks);
		controller.getAssignedUnit(model, session, "g_3", "0");
		// The answer names 1211 "Unit 1211", taken from the swapped-in bean rather than from the
		// database name "Shore Village Panchayat". This proves the listing reads the category now
		// in the session.
		assertEquals("au_1211:Unit 1211", controller.getAssignedUnit(model, session, "g_3", "1201"));

		// Repeats the same sequence through DWR, so both paths must agree.
		call("get", "27");
		call("getAssignedUnit", "g_3", "1001");
		session.setAttribute("UserCategory", blocks);
		call("getAssignedUnit", "g_3", "0");
		assertEquals("au_1211:Unit 1211", call("getAssignedUnit", "g_3", "1201"));
	}

}
