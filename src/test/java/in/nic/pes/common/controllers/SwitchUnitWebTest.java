/*
 * Runs the switch unit jobs through MockMvc, built from the module's servlet XML, against the
 * sample database. The flow runs in order: GET /switchunit puts the user's privileges into the
 * session, POST /getEntityType stores the chosen UserCategory, POST /getAssignedUnit lists units
 * level by level, and POST /switchunit validates the choice and stores USER_SELECTION. Each step
 * reads what the step before it left in the shared MockHttpSession.
 */
package in.nic.pes.common.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import in.nic.pes.common.TestDatabase;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.beans.UserPrivilegesForm;
import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.menu.pojo.MenuProfile;
import in.nic.pes.common.menu.pojo.UserSelection;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The switch unit jobs through the module's own Spring configuration, as web.xml loads it, on the
 * sample database.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/switchunit-servlet.xml")
public class SwitchUnitWebTest {

	/**
	 * Injected by the Spring runner once the context from switchunit-servlet.xml is loaded.
	 */
	@Autowired
	private WebApplicationContext context;

	MockMvc mvc;
	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty session.
	 */
	MockHttpSession session = new MockHttpSession();

	/**
	 * Runs before the runner builds the Spring context for the first test, so the data source name
	 * is already bound by then.
	 */
	@BeforeClass
	public static void bind() throws Exception {
		TestDatabase.bind();
	}

	@Before
	public void setUp() {
		// Rebuilt before each test over the same cached context.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	/** Loads the sample user's privileges and picks the user category 27. */
	void chooseSampleState() throws Exception {
		// The GET has to come first, because it puts userPrivilegesForm into the session that
		// /getEntityType reads.
		mvc.perform(get("/switchunit").session(session));
		mvc.perform(post("/getEntityType").param("categoryCode", "27").session(session));
	}

	/**
	 * Returns the raw response body, such as "au_1001:North District Panchayat_1002:South District
	 * Panchayat".
	 */
	String assignedUnits(String entityType, int parentId) throws Exception {
		return mvc.perform(post("/getAssignedUnit").param("entityType", entityType)
				.param("parentId", String.valueOf(parentId)).session(session)).andReturn().getResponse()
				.getContentAsString();
	}

	@Test
	public void showsThePageForTheUsersPrivileges() throws Exception {
		mvc.perform(get("/switchunit").session(session)).andExpect(view().name("switchunit"))
				.andExpect(model().attributeExists("switchUnitForm"));
		// The GET also stores the sample user's login id, user id and state-or-centre flag in the
		// session.
		assertEquals("sampleuser", session.getAttribute("LOGIN_ID"));
		assertEquals(1L, session.getAttribute("USER_ID"));
		assertEquals("state", session.getAttribute("IS_STATEUSER_OR_CENTERUSER"));
		UserPrivilegesForm privileges = (UserPrivilegesForm) session.getAttribute("userPrivilegesForm");
		assertEquals("Sample State", privileges.getListUserCategories().get(0).getCategoryName());
	}

	@Test
	public void sendsUnknownAndSelfRegisteredUsersAway() throws Exception {
		// A login id with no privileges yields the login view and invalidates the session.
		session.setAttribute("LOGIN_ID", "nobody");
		mvc.perform(get("/switchunit").session(session)).andExpect(view().name("login"));
		assertEquals(true, session.isInvalid());

		MockHttpSession selfRegistered = new MockHttpSession();
		// A self-registered user is redirected to default.do.
		selfRegistered.setAttribute("IS_SELF_REGISTERED_USER", true);
		mvc.perform(get("/switchunit").session(selfRegistered)).andExpect(redirectedUrl("default.do"));
	}

	@Test
	public void answersTheEntityTypesOfAUserCategory() throws Exception {
		mvc.perform(get("/switchunit").session(session));
		String answer = mvc.perform(post("/getEntityType").param("categoryCode", "27").session(session))
				.andReturn().getResponse().getContentAsString();
		assertEquals("o:4:Centre Department_o:5:State Department_o:1:District Department_"
				+ "o:2:Sub District Department_o:6:Cooperative Society_o:7:Water Board_g:1:District Panchayat_"
				+ "g:2:Intermediate Panchayat_g:3:Village Panchayat_g:4:Municipal Corporation_"
				+ "g:6:Autonomous Council_g:7:Village Council", answer);
		// The chosen category is kept in the session under "UserCategory" for the later unit
		// calls.
		assertEquals(Integer.valueOf(27), ((UserCategory) session.getAttribute("UserCategory")).getCategoryCode());

		// Category 28 is not among the user's categories, so the answer is empty.
		assertEquals("", mvc.perform(post("/getEntityType").param("categoryCode", "28").session(session))
				.andReturn().getResponse().getContentAsString());
	}

	@Test
	public void answersTheAssignedUnitsOfEachKind() throws Exception {
		chooseSampleState();
		// departments: centre "all", state listed, district and sub-district listed then "all"
		assertEquals("au_4001:Ministry of Rural Development_4002:Ministry of Panchayati Raj", assignedUnits("o_4", 0));
		assertEquals("au_5001:Department of Health", assignedUnits("o_5", 0));
		// A reply that does not start with "au" starts with the label of the next combo level.
		// Here that is "District", followed by its units, and the next call passes one of them
		// (502) as the parent.
		assertEquals("District_501:North District_502:South District", assignedUnits("o_1", 0));
		assertEquals("au_6003:District Health Office South", assignedUnits("o_1", 502));
		assertEquals("Sub District_5011:Hill Tehsil_5012:River Tehsil", assignedUnits("o_2", 501));
		assertEquals("au_6101:Block Health Office Hill Tehsil_6102:Block Education Office Hill Tehsil",
				assignedUnits("o_2", 5011));
		assertEquals("au_6111:Block Health Office River Tehsil", assignedUnits("o_2", 5012));
		// rural: district "all"; intermediate "all" and listed; village down three levels
		assertEquals("au_1001:North District Panchayat_1002:South District Panchayat", assignedUnits("g_1", 0));
		assertEquals("au_1101:Hill Block Panchayat_1102:River Block Panchayat", assignedUnits("g_2", 1001));
		assertEquals("au_1201:Lake Block Panchayat", assignedUnits("g_2", 1002));
		// Village panchayats under district 1001 need a block combo first. Under block 1102 the
		// villages come back directly.
		assertEquals("Block Panchayat_1101:Hill Block Panchayat_1102:River Block Panchayat", assignedUnits("g_3", 1001));
		assertEquals("au_1121:Ferry Village Panchayat", assignedUnits("g_3", 1102));
		assertEquals("Block Panchayat_1201:Lake Block Panchayat", assignedUnits("g_3", 1002));
		assertEquals("au_1211:Shore Village Panchayat_1212:Reed Village Panchayat", assignedUnits("g_3", 1201));
		// urban; traditional and other organisations, "all" and listed
		assertEquals("au_2001:Capital Municipal Corporation_2002:Port Municipality", assignedUnits("g_4", 0));
		assertEquals("au_3001:Hill Autonomous Council_3002:Valley Autonomous Council", assignedUnits("g_6", 0));
		assertEquals("au_3101:Forest Village Council", assignedUnits("g_7", 0));
		assertEquals("au_7001:State Cooperative Bank_7002:State Housing Cooperative_7003:State Cooperative Bank North Branch",
				assignedUnits("o_6", 0));
		assertEquals("au_7201:State Water Board", assignedUnits("o_7", 0));
	}

	/**
	 * Posts district 1001 and block 1101 as the levels, with typeOfUser and stateId both set to
	 * 27.
	 */
	ResultActions switchToVillage(int assignedUnit) throws Exception {
		return mvc.perform(post("/switchunit").param("typeOfUser", "27").param("stateId", "27")
				.param("entityType", "g_3").param("level1", "1001").param("level2", "1101")
				.param("assignedUnit", String.valueOf(assignedUnit)).session(session));
	}

	@Test
	public void switchesToAValidUnitOnly() throws Exception {
		chooseSampleState();
		// Village 1211 lies under block 1201, not 1101. The post is rejected with a field error on
		// typeOfUser, and nothing is stored.
		switchToVillage(1211).andExpect(view().name("switchunit"))
				.andExpect(model().attributeHasFieldErrorCode("switchUnitForm", "typeOfUser", "error.notvalid.submitteddata"));
		assertNull(session.getAttribute("USER_SELECTION"));

		// Village 1111 lies under block 1101, so the switch succeeds and shows the default view.
		switchToVillage(1111).andExpect(view().name("default"));
		UserSelection selection = (UserSelection) session.getAttribute("USER_SELECTION");
		assertEquals("Sample State / NORTH DISTRICT PANCHAYAT / HILL BLOCK PANCHAYAT / OAK VILLAGE PANCHAYAT"
				+ " (VILLAGE PANCHAYAT)", selection.getAssignedUnitHierarchy());
		assertEquals("NORTH DISTRICT PANCHAYAT ", selection.getDistrict());
		assertEquals("sampleuser", selection.getLoginId());
		// Collects the actions into a TreeSet, giving a sorted and stable text to compare, since
		// the form set has no order.
		Set<String> forms = new TreeSet<String>();
		for (Form form : selection.getFormList()) {
			forms.add(form.getAction());
		}
		assertEquals("[unitReport.do, viewPanchayat.do]", forms.toString());
		StringBuilder menu = new StringBuilder();
		for (MenuProfile entry : selection.getMenuProfile()) {
			menu.append(entry.getMenuId()).append(' ');
		}
		assertEquals("1 2 3 11 20 ", menu.toString());
		// A successful switch removes the privileges from the session.
		assertNull(session.getAttribute("userPrivilegesForm"));
	}

	/**
	 * Lists the top-level units first, then posts a switch with no levels, for entity types that
	 * have a single level.
	 */
	String switchedHierarchy(String entityType, int assignedUnit) throws Exception {
		chooseSampleState();
		assignedUnits(entityType, 0);
		mvc.perform(post("/switchunit").param("typeOfUser", "27").param("stateId", "27")
				.param("entityType", entityType).param("assignedUnit", String.valueOf(assignedUnit))
				.session(session)).andExpect(view().name("default"));
		return ((UserSelection) session.getAttribute("USER_SELECTION")).getAssignedUnitHierarchy();
	}

	@Test
	public void namesTraditionalBodiesAndOtherOrganisationsInTheHierarchy() throws Exception {
		// For a single-level unit, the hierarchy is the category name, then the upper-cased unit
		// name, then the upper-cased entity type in parentheses.
		assertEquals("Sample State / VALLEY AUTONOMOUS COUNCIL (AUTONOMOUS COUNCIL)", switchedHierarchy("g_6", 3002));
		assertEquals("Sample State / STATE WATER BOARD (WATER BOARD)", switchedHierarchy("o_7", 7201));
	}

}
