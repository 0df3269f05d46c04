/*
 * Runs the switch-unit screen as a sequence of requests that pass their state through the HTTP
 * session. The GET handler resolves the login name, loads the user's privileges and stores them
 * under "userPrivilegesForm" and "USER_ID". The /getEntityType call picks one user category and
 * stores it as "UserCategory". The /getAssignedUnit call matches a category, stores it as
 * "Category", and walks its assigned-unit tree, storing "roleList" when it reaches a leaf. The
 * POST handler reads all of these to build the menu and a UserSelection, stores that selection and
 * removes the intermediate attributes, so the calls must run in this order.
 */
package in.nic.pes.common.controllers;

import com.org.ep.exceptionhandler.ExceptionHandlerFactory;
import com.org.ep.exceptionhandler.IExceptionHandler;

import in.nic.pes.common.beans.AssignedUnit;
import in.nic.pes.common.beans.Category;
import in.nic.pes.common.beans.LanguagePackage;
import in.nic.pes.common.beans.Role;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.beans.UserPrivilegesForm;
import in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode;
import in.nic.pes.common.functionpojo.LocalBody;
import in.nic.pes.common.functionpojo.LocalBodyTypeDetails;
import in.nic.pes.common.functionpojo.OrganizationList;
import in.nic.pes.common.functionpojo.UlbLocalBody;
import in.nic.pes.common.menu.form.SwitchUnitForm;
import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.menu.pojo.MenuProfile;
import in.nic.pes.common.menu.pojo.Privilege;
import in.nic.pes.common.menu.pojo.UserSelection;
import in.nic.pes.common.menu.utils.MenuService;
import in.nic.pes.common.menu.utils.MenuUtil;
import in.nic.pes.common.services.UtilService;
import in.nic.pes.common.services.UtilServiceImpl;
import in.nic.pes.common.utils.LgdDAO;
import in.nic.pes.common.utils.LgdDAOImpl;
import in.nic.pes.common.validator.SwitchUnitFormValidator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller class for the switch unit screen and its assigned unit lookups
 */
@Controller
public class UtilController {

	@Autowired
	private SwitchUnitFormValidator switchUnitFormValidator;

	/**
	 * Built with new rather than injected, so this data-access object and the helpers below are
	 * plain instances owned by this controller, not Spring beans.
	 */
	private LgdDAO lgdDAO = new LgdDAOImpl();

	private UtilService utilService = new UtilServiceImpl();

	/**
	 * Controller-wide menu helper used by the POST handler; switchUnitGet declares a local
	 * MenuService of the same name, which hides this field there.
	 */
	private MenuService menuService = new MenuService();
	
	private MenuUtil menuUtil = new MenuUtil();

	/**
	 * Handles the submitted unit selection and stores the user's selection
	 * in the session
	 * 
	 * @return the view to show after switching the unit
	 */

	@RequestMapping(value = "/switchunit", method = RequestMethod.POST)
	public ModelAndView switchUnitPost(
			@ModelAttribute("switchUnitForm") @Valid SwitchUnitForm switchUnitForm,
			BindingResult br, Model model, HttpServletRequest request,
			HttpSession session) {

		// Filled step by step and put in the session only after every step succeeds, so a failure
		// leaves no partial selection behind.
		UserSelection userSelection = new UserSelection();

		// Relies on the GET handler having stored this form. The statements before the try block
		// run unguarded, so a missing attribute makes the next line throw out of the handler
		// instead of reaching the error view.
		UserPrivilegesForm userPrivilegesForm = (UserPrivilegesForm) session
				.getAttribute("userPrivilegesForm");
		List<LanguagePackage> listLanguagePackages = userPrivilegesForm
				.getListLanguages();
		// Set by getAssignedUnitConsolidatedString when the user picks a leaf unit, meaning one
		// with no children.
		List<Role> roleList = (List) session.getAttribute("roleList");
		// Set by the /getEntityType call for the category code the user chose.
		UserCategory userCategory = (UserCategory) session
				.getAttribute("UserCategory");

		// Set by /getAssignedUnit when a category matched the chosen entity type; it may be null,
		// and the code checks for that before each use.
		Category category = (Category) session.getAttribute("Category");

		// A set, so a form reachable through several roles is added once, as far as Form's equals
		// and hashCode treat the copies as equal.
		Set<Form> formList = new HashSet<Form>();

		// district and subdist stay null unless the unit name splits into two or three parts
		// below.
		String assignUnitName = null;
		String district = null;
		String subdist = null;

		String annotation = null;

		// The properties file is read from the classpath on every request. If the resource is
		// missing, the stream is null, Properties.load throws a NullPointerException, and the
		// catch block shows the error view.
		try {
			/*
			 * Properties Reading
			 */
			InputStream inputStream = UtilController.class
					.getResourceAsStream("/switchunit.properties");
			Properties properties = new Properties();
			properties.load(inputStream);
			inputStream.close();
			/*
			 * Getting Application_id & session keys
			 */
			Integer applicationId = userPrivilegesForm.getApplicationId();

			// Holds the name of the session attribute under which the GET handler stored the login
			// name, so both handlers must read the same file.
			String loginkey = properties
					.getProperty("switchunit.loginkey");
			// The session attribute name under which the finished UserSelection is published for
			// the rest of the application.
			String userselectionkey = properties
					.getProperty("switchunit.user.selection.object.key");
			// Used as the view name returned on success, at the end of this method.
			annotation = properties
					.getProperty("switchunit.default.annotation");
			/*
			 * Validation of post Data
			 */
			switchUnitFormValidator.validateSwitchUnitForm(switchUnitForm, br,
					model, session);
			// The validator adds its errors to br, so the switchunit view is shown again with the
			// binding model and nothing is written to the session.
			if (br.hasErrors()) {
				ModelAndView mav = new ModelAndView("switchunit",
						br.getModel());
				return mav;
			}
			/*
			 * Loading Forms and Privilege on Basis of Roles
			 */
			for (Role role : roleList) {
				// Takes the union of forms and privileges over every role of the chosen unit, so
				// the menu shows what any one of the roles allows.
				formList.addAll(menuUtil.getFormsAndPrivilege(applicationId,
						role.getRoleid()));
			}

			/*
			 * Creating Menu Profile on the basis of FormList
			 */

			List<MenuProfile> menuProfile = null;
			// Builds the menu from the merged form set. It must run after the role loop, because
			// it reads formList once.
			menuProfile = menuService.getMenuList(formList);

			/*
			 * Building Assigned Unit Hierarchy which will be shown on
			 * left top pannel
			 */

			StringBuffer assignedUnitHierarchy = new StringBuffer();
			// Produces a label such as "CatName / A / B (TYPE)": the category name, then the unit
			// path from getAssignedUnitName, then the entity type in upper case when a Category is
			// present.
			assignedUnitHierarchy.append(userCategory.getCategoryName()
					+ " / ");
			// For a rural local body this returns the whole parent chain joined by " / ", which
			// the split below depends on.
			assignUnitName = getAssignedUnitName(
					switchUnitForm.getEntityType(),
					switchUnitForm.getAssignedUnit(),
					switchUnitForm.getStateId());

			assignedUnitHierarchy.append(assignUnitName);
			// The same null check is repeated before setSelectedEntity, so a missing Category only
			// drops the suffix and the selected entity.
			if (category != null) {
				assignedUnitHierarchy
						.append(" ("
								+ category.getEntityTypeEnglish().trim()
										.toUpperCase() + ")");
			}

			/*
			 * Storing Data into UserSelection
			 */
			userSelection.setMenuProfile(menuProfile);
			userSelection.setFormList(formList);
			userSelection.setListLanguagePackages(listLanguagePackages);
			userSelection
					.setAssignedUnitHierarchy(assignedUnitHierarchy.toString());
			userSelection.setStateId(switchUnitForm.getStateId());
			userSelection.setAssignUnit(switchUnitForm.getAssignedUnit());
			// Reads the login name stored by the GET handler under the configured key.
			userSelection.setLoginId((String) session.getAttribute(loginkey));
			userSelection.setCategory(category);
			if (category != null) {
				userSelection.setSelectedEntity(category.getEntityTypeEnglish()
						.trim().toUpperCase());
			}
			String[] assignUnit = null;

			// An empty result from getAssignedUnitName (the "" default) skips the split, so
			// district and subdist stay null.
			if (assignUnitName != null && assignUnitName.length() > 0) {

				// Splits on "/" only, so the surrounding spaces are kept. For example, "A / B / C"
				// gives ["A ", " B ", " C"]: three parts, so district is "A " and subdist " B ".
				// Two parts set only district. One part, or four or more, sets neither.
				assignUnit = assignUnitName.split("/");

				if (assignUnit.length == 2) {
					district = assignUnit[0];
				}

				if (assignUnit.length == 3) {
					district = assignUnit[0];
					subdist = assignUnit[1];
				}
			}

			userSelection.setDistrict(district);
			userSelection.setSubDist(subdist);

			// The numeric codes come straight from the form levels, separately from the names
			// parsed above, so the two need not line up when a name contains "/".
			userSelection.setDistrictCode(switchUnitForm.getLevel1());
			userSelection.setSubDistCode(switchUnitForm.getLevel2());

			// The GET handler stores this as a Long, even for a user who was not found (0L), so
			// the cast does not fail after a normal GET.
			userSelection.setUserId((Long) session
					.getAttribute("USER_ID"));
			userSelection.setIsCenterorstate(userCategory.getCategoryType());
			/*
			 * Setting Selection Bean into the session object using user
			 * selection key
			 */
			session.setAttribute(userselectionkey, userSelection);
			/*
			 * removing unnecessary objects from session
			 */

			
			session.removeAttribute("userPrivilegesForm");
			// Once these are removed, repeating a POST or /getAssignedUnit needs a fresh GET and
			// /getEntityType first, because those steps read them again.
			session.removeAttribute("roleList");
			session.removeAttribute("UserCategory");
		

		} catch (Exception e) {
			// Any failure in the steps above lands here. The user sees a generic message on the
			// switchunit view, and the exception and numeric user id go to the shared exception
			// handler.
			e.printStackTrace();

			model.addAttribute("switchUnit_error", e.toString());
			String aMessage = "Internal Error Occured.";
			ModelAndView mavError = new ModelAndView("switchunit");
			mavError.addObject("switchUnit_error", aMessage);

			Long userID= (Long)session.getAttribute("USER_ID");
			Integer newUserID = userID.intValue();
			IExceptionHandler expHandler = ExceptionHandlerFactory.getInstance().create();
			expHandler.handleSaveRedirectException(request, "","label.pes", newUserID, e);
			return mavError;
		}

        // The success view name is the one read from switchunit.properties earlier in this
        // request.
        ModelAndView mv = new ModelAndView(annotation);
		return mv;

	}

	/**
	 * Builds the display name of the chosen unit from entityType in the form "prefix_level", such
	 * as "o_2" or "g_1". For prefix "o", levels 1, 2, 4, 5 and any number above 5 all look up the
	 * upper-cased name with "O","E"; level 3 leaves it empty. For "g", levels up to 3 also prepend
	 * the parent chain, 4 to 9 give the name alone, and anything else gives "". An entityType
	 * without "_" throws when index 1 is read, and a non-numeric level reaching parseInt throws
	 * NumberFormatException; both are rethrown.
	 */
	private String getAssignedUnitName(String entityType,
			Integer assignedUnitCode, Integer stateCode) throws Exception {

		// Starts as "" rather than null, so unmatched prefixes or levels return an empty string,
		// which the POST handler treats as "no parts".
		String assignedUnitName = "";
		try {

			StringBuffer assignedUnitHierarchy = new StringBuffer();
			String[] entityTypeCode = entityType.split("_");

			// The prefix is compared ignoring case, so "O_1" and "o_1" take the same path.
			if (entityTypeCode[0].equalsIgnoreCase("o")) {

				System.out
						.println("Selected assigned unit type is DEPARTMENT");

				if (entityTypeCode[1].equals("1")) {
					System.out.println("Selected assigned unit level is district");
					assignedUnitName = lgdDAO.getLandRegionName(assignedUnitCode, "O","E").toUpperCase();
				}

				else if (entityTypeCode[1].equals("2")) {
					System.out.println("Selected assigned unit level is block");
					assignedUnitName = lgdDAO.getLandRegionName(assignedUnitCode, "O","E").toUpperCase();
				}

				else if (entityTypeCode[1].equals("3")) {
					System.out.println("Selected assigned unit level is village");
				}

				else if (entityTypeCode[1].equals("4")) {
					System.out.println("Selected assigned unit level is Center");
					assignedUnitName=lgdDAO.getLandRegionName(assignedUnitCode, "O","E").toUpperCase();
				
				}

				else if (entityTypeCode[1].equals("5")) {
					System.out.println("Selected assigned unit level is State");
				
					assignedUnitName=lgdDAO.getLandRegionName(assignedUnitCode, "O","E").toUpperCase();
				}

				else if (Integer.parseInt(entityTypeCode[1]) > 5) {
					assignedUnitName = lgdDAO.getLandRegionName(assignedUnitCode, "O","E").toUpperCase();
				}
			}

			else if (entityTypeCode[0].equalsIgnoreCase("g")) {

				// Each comparison parses the level again; a level of 0 or a negative number also
				// falls into this first branch.
				if (Integer.parseInt(entityTypeCode[1]) <= 3) {

					System.out.println("Selected assigned unit type is  RLB");
					List<LocalBody> localBodyList = lgdDAO
							.getParentLocalBodyList(assignedUnitCode);

					// Iterates from the end of the list to the start. If the DAO returns [P1, P2],
					// the result begins "P2 / P1 / " before the unit's own name, so the last list
					// entry appears first.
					for (int i = localBodyList.size(); i > 0; i--) {
						assignedUnitHierarchy.append(localBodyList.get(i - 1)
								.getLocalBodyNameEnglish().trim()
								.toUpperCase()
								+ " / ");
					}

					assignedUnitHierarchy.append(lgdDAO.getLandRegionName(assignedUnitCode, "G","E").toUpperCase());
					assignedUnitName = assignedUnitHierarchy.toString();
					// Returns early, but the value is the same one the shared return at the end of
					// the method would give.
					return assignedUnitName;
				}

				else if (Integer.parseInt(entityTypeCode[1]) > 3
						&& Integer.parseInt(entityTypeCode[1]) <= 5) {
					System.out.println("Selected assigned unit type is  ULB");
					assignedUnitHierarchy.append(lgdDAO.getLandRegionName(assignedUnitCode, "G","E").toUpperCase());
					assignedUnitName = assignedUnitHierarchy.toString();
				}

				else if (Integer.parseInt(entityTypeCode[1]) > 5
						&& Integer.parseInt(entityTypeCode[1]) <= 9) {
					System.out.println("Selected assigned unit type is TLB");
					assignedUnitName = lgdDAO.getLandRegionName(assignedUnitCode, "G","E").toUpperCase();
				}
			}

			return assignedUnitName;

		} catch (Exception e) {
			e.printStackTrace();
			// The exception is printed and then rethrown, so the POST handler's catch block still
			// decides what the user sees.
			throw e;
		}
	}

	/**
	 * Loads the user's privileges and shows the switch unit page
	 * 
	 * @return the switch unit view
	 */

	@RequestMapping(value = "/switchunit", method = RequestMethod.GET)
	public ModelAndView switchUnitGet(
			@ModelAttribute("switchUnitForm") @Valid SwitchUnitForm switchUnitForm,
			BindingResult br, Model model, HttpServletRequest request,
			HttpSession session) {

		// exceptionannotation starts null and is filled from the properties; the catch block uses
		// it as the error view name.
		ModelAndView mav = null;
		String exceptionannotation = null;
		try {

			/*
			 * Self registered users are sent to the default page
			 */
			Boolean isSelfRegUser = false;
			// A missing attribute counts as false, so only an explicit Boolean true sends the user
			// to default.do before anything else is read.
			if (session.getAttribute("IS_SELF_REGISTERED_USER") != null) {
				isSelfRegUser = (Boolean) session
						.getAttribute("IS_SELF_REGISTERED_USER");
			}

			if (isSelfRegUser) {
				mav = new ModelAndView("redirect:default.do");
				return mav;
			}

			/*
			 * Properties Reading
			 */
			InputStream inputStream = UtilController.class
					.getResourceAsStream("/switchunit.properties");
			Properties properties = new Properties();
			properties.load(inputStream);
			inputStream.close();
			/*
			 * Getting Application_id & Remote User
			 */
			Integer applicationId = Integer.parseInt(properties
					.getProperty("switchunit.applicationid"));
			String loginkey = properties
					.getProperty("switchunit.loginkey");

			String hardcodedRemoteUser = properties
					.getProperty("switchunit.remoteuser.hardcoded");
			// Assigned before the user lookups, so any failure from the privilege loading onward
			// returns this login-screen view.
			exceptionannotation=properties
					.getProperty("switchunit.loginscreen.annotation");
			
			Integer departmentid = 0;
			Integer stateID = 0;
			int userId = 0;
			UserPrivilegesForm userPrivilegesForm = null;

			MenuService menuService = new MenuService();

			// The login name is resolved in order: the session attribute, then the container's
			// remote user, then the configured fallback from the properties file.
			String remoteUser = (String) session.getAttribute(loginkey);

			/*
			 * User's Priviliges Loading
			 */
			if (remoteUser == null) {
				remoteUser = request.getRemoteUser();
			}
			if (remoteUser == null) {
				remoteUser = hardcodedRemoteUser;
			}
			// The else branch runs only when all three sources are null, that is, when the
			// fallback property is also missing.
			if (remoteUser != null) {
				userId = menuService.getUserId(remoteUser);
			} else {
				model.addAttribute("switchUnit_error",
						"Remote User not found .!");
			}
			// A user id of 0 means no user was found. userPrivilegesForm then stays null and only
			// an error message is added to the model.
			if (userId != 0) {
				userPrivilegesForm = menuService.loadUserPrivileges(
						applicationId, userId);
			} else {
				model.addAttribute("switchUnit_error",
						"Remote User not found .!");
			}
			// These are stored even when the lookup failed, so USER_ID can be 0L. The (long) cast
			// boxes the value as a Long, which the other handlers cast back.
			session.setAttribute(loginkey, remoteUser);
		
			session.setAttribute("USER_ID", (long) userId);
		
			session.setAttribute("userPrivilegesForm", userPrivilegesForm);
	
			model.addAttribute("switchUnitForm", switchUnitForm);
			/*
			 * Setting Default Attributes ModelAndView Object
			 */
			mav = new ModelAndView("switchunit");
			if (remoteUser == null) {
				remoteUser = "pesAdministrator";
			}
			/*
			 * Storing whether the user is a state or center user
			 */
			if (userPrivilegesForm.getListUserCategories() != null
					&& userPrivilegesForm.getListUserCategories().get(0) != null) {
				session.setAttribute("IS_STATEUSER_OR_CENTERUSER",
						userPrivilegesForm.getListUserCategories().get(0)
								.getCategoryType().toLowerCase());
			}

			return mav;

		} catch (Exception e) {
			
			// The user id is read before invalidate, because reading attributes from an
			// invalidated session throws IllegalStateException. A null id is passed on as null
			// rather than unboxed.
			ModelAndView mavError = new ModelAndView(exceptionannotation);
			Long userID= (Long)session.getAttribute("USER_ID");
			session.invalidate();
			Integer newUserID = userID == null ? null : userID.intValue();
			IExceptionHandler expHandler = ExceptionHandlerFactory.getInstance().create();
			expHandler.handleSaveRedirectException(request, "","label.pes", newUserID, e);
			return mavError;
		}

	}

	/**
	 * Returns the categories of the user category whose code equals categoryCode, as
	 * "categoryCode:entityTypeCode:englishName" entries joined by "_". For example, two categories
	 * give "c1:e1:n1_c2:e2:n2". The matched UserCategory is also stored in the session for
	 * /getAssignedUnit and the POST handler. The response is null when nothing matches, the list
	 * is empty, or an error occurs.
	 */
	@ResponseBody
	@RequestMapping(value = "/getEntityType", method = RequestMethod.POST)
	public String get(Model model, HttpSession session, @RequestParam(value = "categoryCode", required = false) String id,
			HttpServletRequest request) {
		StringBuffer categoryList = new StringBuffer();
		try {
			UserCategory userCategoryLocal = null;
			UserPrivilegesForm userPrivilegesForm = (UserPrivilegesForm) session.getAttribute("userPrivilegesForm");
			if (userPrivilegesForm != null && userPrivilegesForm.getListUserCategories() != null) {
				for (UserCategory userCategory : userPrivilegesForm.getListUserCategories()) {
					if (id != null) {
						// The id is parsed inside the loop for every category, so a non-numeric id
						// throws NumberFormatException, which the catch block handles by returning
						// null. When several categories match, the last one wins.
						if (userCategory.getCategoryCode().equals(Integer.parseInt(id))) {
							userCategoryLocal = userCategory;
						}
					}
				}

			}

			int i = 1;
			String consolidatedString = "";
			if (userCategoryLocal == null || userCategoryLocal.getListCategory() == null) {
				return null;
			}
			for (Category category : userCategoryLocal.getListCategory()) {
				System.out.println("Category Code= " + category.getCategoryCode() + "Entity Type Code "
						+ category.getEntityTypeCode());
				consolidatedString = category.getCategoryCode() + ":" + category.getEntityTypeCode() + ":"
						+ category.getEntityTypeEnglish();
				// The "_" separator is added only between entries, so the string has no trailing
				// separator. A list of one gives "c:e:n".
				if (i < userCategoryLocal.getListCategory().size()) {
					consolidatedString = consolidatedString + "_";
				}
				categoryList.append(consolidatedString);
				i++;
			}

			session.setAttribute("UserCategory", userCategoryLocal);
			System.out.println("categoryList ==" + categoryList);
		} catch (Exception e) {
			e.printStackTrace();
			Long userID = (Long) session.getAttribute("USER_ID");
			Integer newUserID = userID.intValue();
			IExceptionHandler expHandler = ExceptionHandlerFactory.getInstance().create();
			expHandler.handleSaveRedirectException(request, "", "label.pes",
					newUserID, e);
			return null;
		}
		// categoryList is never null here, so the check reduces to "was anything appended", and an
		// empty buffer becomes a null body.
		if (categoryList != null && categoryList.length() > 0) {
			return categoryList.toString();
		} else {
			return null;
		}
	}



	/**
	 * Returns the next level of assigned units for entityType "categoryCode_entityTypeCode", such
	 * as "o_4". parentId is the unit the user picked, or 0 for the top level. The category that
	 * matches is stored as "Category". It then dispatches: "o" above 5 goes to the other-unit
	 * lookup and the rest of "o" to departments; "g" up to 3 goes to RLB, 4 to 5 to ULB, and 6 to
	 * 9 to TLB. Any exception is printed and produces a null body.
	 */
	@ResponseBody
	@RequestMapping(value = "/getAssignedUnit", method = RequestMethod.POST)
	public String getAssignedUnit(Model model, HttpSession session,
			@RequestParam(value = "entityType", required = false) String entityType,
			@RequestParam(value = "parentId", required = false) String pId) {

		String consolidatedString = null;
		try {

			
			Integer parentId = 0;
			// A missing or empty parentId means 0, which the lookups treat as "return the
			// top-level units".
			if (pId != null && pId.length() > 0) {
				parentId = Integer.parseInt(pId);
			}
			UserCategory userCategory = (UserCategory) session
					.getAttribute("UserCategory");

			List<Category> listCategory = null;
			List<AssignedUnit> assignedUnitList = null;
			List<AssignedUnit> assignedUnitUniqueList = new ArrayList<AssignedUnit>();
			HashSet<Integer> uniqueList = new HashSet<Integer>();
			boolean statusFlag = false;

			Category categoryLocal = null;
			if (userCategory != null) {
				listCategory = userCategory.getListCategory();
			}

			String[] entityTypeCode = null;
			if (entityType != null) {

				entityTypeCode = entityType.split("_");
			}

			if (listCategory != null) {
				for (Category category : listCategory) {

					// The category code is a String compared case-sensitively here, while the
					// dispatch below ignores case. A null entityType makes this line throw, and
					// the catch block returns null.
					if (category.getCategoryCode().equals(entityTypeCode[0])) {
						// The numeric entity type code is compared through its string form, so 4
						// matches "4" but not "04".
						if (category.getEntityTypeCode().toString()
								.equals(entityTypeCode[1])) {
							System.out.println("Category  found ...!");
							categoryLocal = category;
							session.setAttribute("Category", category);
						}
					}
				}
			}

			// When no category matched, categoryLocal is still null, this line throws, and the
			// response is null.
			if (categoryLocal.getCategoryCode().equalsIgnoreCase("o")) {
				if (categoryLocal.getEntityTypeCode() > 5) {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = Other");
					assignedUnitList = getAssignedUnitForOther(categoryLocal, parentId, session);
					// Removes duplicate units by entity code and keeps the first one. For example,
					// codes [7, 9, 7] keep only the first 7 and the 9, so the client gets two
					// options.
					for (int m = 0; m < assignedUnitList.size(); m++) {
						statusFlag = uniqueList.add(assignedUnitList.get(m)
								.getEntityCode());
						if (statusFlag)
							assignedUnitUniqueList.add(assignedUnitList.get(m));
					}

					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);

					return consolidatedString;
				} else {

					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = department");
					assignedUnitList = getAssignedUnitForDepatment(
							categoryLocal, parentId, session);

					// Only this branch checks for a null list. The department lookup returns null
					// when an "all" expansion finds nothing.
					if (assignedUnitList != null) {
						for (int m = 0; m < assignedUnitList.size(); m++) {
							statusFlag = uniqueList.add(assignedUnitList.get(m)
									.getEntityCode());
							if (statusFlag)
								assignedUnitUniqueList.add(assignedUnitList
										.get(m));
						}
					}

					// This branch does not return early; the shared return at the end of the
					// method gives the same string.
					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);
				}
			}

			else if (categoryLocal.getCategoryCode().equalsIgnoreCase("g")) {
				if (categoryLocal.getEntityTypeCode() <= 3) {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = RLB");
					assignedUnitList = getAssignedUnitForRLB(categoryLocal,
							parentId, session);
					for (int m = 0; m < assignedUnitList.size(); m++) {
						statusFlag = uniqueList.add(assignedUnitList.get(m)
								.getEntityCode());
						if (statusFlag)
							assignedUnitUniqueList.add(assignedUnitList.get(m));
					}

					// An empty unique list makes getAssignedUnitConsolidatedString throw on
					// get(0), which ends in the catch block here and a null body.
					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);

					return consolidatedString;
				}

				else if (categoryLocal.getEntityTypeCode() > 3
						&& categoryLocal.getEntityTypeCode() <= 5) {

					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();

					System.out.println("Entity Category type = ULB");
					assignedUnitList = getAssignedUnitForULB(categoryLocal,
							parentId, session);

					for (int m = 0; m < assignedUnitList.size(); m++) {
						statusFlag = uniqueList.add(assignedUnitList.get(m)
								.getEntityCode());
						if (statusFlag)
							assignedUnitUniqueList.add(assignedUnitList.get(m));
					}

					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);
					return consolidatedString;

				}

				else if (categoryLocal.getEntityTypeCode() > 5
						&& categoryLocal.getEntityTypeCode() <= 9) {

					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = TLB");
					assignedUnitList = getAssignedUnitForTLB(categoryLocal,
							parentId, session);

					for (int m = 0; m < assignedUnitList.size(); m++) {
						statusFlag = uniqueList.add(assignedUnitList.get(m)
								.getEntityCode());
						if (statusFlag)
							assignedUnitUniqueList.add(assignedUnitList.get(m));
					}

					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);

					return consolidatedString;
				}

			}

			// Also reached with null when a "g" category's entity type code is above 9, because no
			// branch assigns the string then.
			return consolidatedString;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encodes a list of units for the client as a label followed by "code:name" entries, all
	 * joined by "_". Only the first unit decides the label. If it has no children, the label is
	 * "au" and its roles are stored in the session as "roleList" for the POST handler; otherwise
	 * the label is its entity name, which names the next selection level. For example, leaf units
	 * 10 "A" and 11 "B" give "au_10:A_11:B".
	 */
	public String getAssignedUnitConsolidatedString(
			List<AssignedUnit> listAssignedUnits, HttpSession session)
			throws Exception {

		try {

			int i = 1;
			String nextComboLabel = null;
			String consolidatedString = null;

			// get(0) runs before the null check below, so a null or empty list throws here and the
			// exception is rethrown to the caller.
			if (listAssignedUnits.get(0).getHasChild() == false) {
				nextComboLabel = "au";
				List<Role> roleList = listAssignedUnits.get(0).getListRole();
				System.out.println("Role List = "
						+ listAssignedUnits.get(0).getListRole());
				session.setAttribute("roleList", roleList);
			} else {
				nextComboLabel = listAssignedUnits.get(0)
						.getEntityNameEnglish();
			}
			System.out.println("EntityName = " + nextComboLabel);

			StringBuffer listAssigned = new StringBuffer();
			listAssigned.append(nextComboLabel + "_");

			if (listAssignedUnits != null) {
				for (AssignedUnit assignedUnit : listAssignedUnits) {
					System.out.println("Unit Name English = "
							+ assignedUnit.getUnitNameEnglish());

					consolidatedString = assignedUnit.getEntityCode() + ":"
							+ assignedUnit.getUnitNameEnglish();
					// As in /getEntityType, "_" goes only between entries. With one unit the
					// string is the label, "_", and a single "code:name".
					if (i < listAssignedUnits.size()) {
						consolidatedString = consolidatedString + "_";
					}
					listAssigned.append(consolidatedString);
					i++;
				}
			}

			return listAssigned.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns the units for a rural local body category. Entity type 1 is the top level, 2 the
	 * next level (searched two levels deep), and any other value the lowest level (searched three
	 * levels deep). Whenever the relevant unit has relation "all", its configured children are
	 * replaced by every local body the data-access object returns, each a leaf carrying that
	 * unit's roles. An empty lookup returns null; otherwise the configured units are returned.
	 */
	public List<AssignedUnit> getAssignedUnitForRLB(Category category,
			int parentId, HttpSession session) throws Exception {

		try {
			UserCategory userCategory = (UserCategory) session
					.getAttribute("UserCategory");
			System.out.println("User Category = "
					+ userCategory.getCategoryName());
			List<AssignedUnit> listChildAssignedUnit = null;

			AssignedUnit selectedAssignedUnit = null;

			// For District Level
			if (category.getEntityTypeCode().equals(1)) {

				System.out.println("district panchayat  ==================");

				// Only the first configured unit's relation is checked, so one "all" at the head
				// expands the whole category.
				if (category.getAssignedUnits() != null
						&& category.getAssignedUnits().get(0)
								.getEntityRelation().equalsIgnoreCase("all")) {

					List<Role> roleList = category.getAssignedUnits().get(0)
							.getListRole();
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					// The user category code is passed as the second argument together with the
					// entity type code, so the list covers that category's bodies of this type.
					List<LocalBody> list = lgdDAO.getLocalBodyList(
							category.getEntityTypeCode(), userCategory.getCategoryCode());
					if (list != null && list.size() > 0) {
						for (LocalBody localBody : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit
									.setEntityCode(localBody.getLocalBodyCode());
							assignedUnit.setUnitNameEnglish(localBody
									.getLocalBodyNameEnglish().trim());
							listChildAssignedUnit.add(assignedUnit);
						}
					} else {
						return null;
					}
					return listChildAssignedUnit;
				} else {
					return category.getAssignedUnits();
				}
			}

			// For Sub District Level
			else if (category.getEntityTypeCode().equals(2)) {
				boolean flag = false;
				System.out
						.println("sub district panchayat  ====================");
				// parentId 0 means the client is asking for the first list, so the configured
				// top-level units are returned as they are.
				if (parentId == 0) {
					System.out
							.println("####################### Assigned Unit found at level 0 ######################## ");
					return category.getAssignedUnits();
				}

				// Searches the top-level units, then their children, for the code the user picked.
				// The label lets a match in the inner loop stop both loops, so the first match
				// wins.
				levelSearch:
				for (AssignedUnit assignedUnit : category.getAssignedUnits()) {
					if (assignedUnit.getEntityCode().equals(parentId)){
						System.out
								.println("####################### Assigned Unit found at level 1 ######################## ");
						selectedAssignedUnit = assignedUnit;
						flag = true;
						break;
					}
					else {
						if (assignedUnit.getAssignedUnits() != null) {
							for (AssignedUnit assignedUnitLevel2 : assignedUnit
									.getAssignedUnits()) {
								if (assignedUnitLevel2.getEntityCode().equals(parentId)) {
									System.out
											.println("####################### Assigned Unit found at level 2 ######################## ");
									selectedAssignedUnit = assignedUnitLevel2;
									flag = true;
									break levelSearch;
								}
							}
						}

					}

				}

				if (flag
						&& (selectedAssignedUnit.getEntityRelation()
								.equalsIgnoreCase("all"))) {

					List<Role> roleList = selectedAssignedUnit.getListRole();
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					// Children are looked up by the picked code itself, not by the matched unit,
					// so the expansion depends only on parentId.
					List<LocalBody> list = lgdDAO.getParentwiseLbList(
							parentId);
					if (list != null && list.size() > 0) {
						for (LocalBody localBody : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit
									.setEntityCode(localBody.getLocalBodyCode());
							assignedUnit.setUnitNameEnglish(localBody
									.getLocalBodyNameEnglish().trim());
							listChildAssignedUnit.add(assignedUnit);
						}
					} else {
						return null;
					}
					return listChildAssignedUnit;
				} else {
					return selectedAssignedUnit.getAssignedUnits();
				}

			}

			// For Village Level
			else {
				
				AssignedUnit cachedAssignedUnit = null;
				boolean flag = false;

				// Asks for the local body type of the picked parent. Only the level of the last
				// entry in this list is kept.
				List<LocalBodyTypeDetails> listofType = lgdDAO.
						getLocalBodyTypeByParentId(parentId);

				String typeOfLocalBody = null;

				Iterator<LocalBodyTypeDetails> itr = listofType.iterator();

				while (itr.hasNext()) {
					LocalBodyTypeDetails localBodyType = itr
							.next();

					typeOfLocalBody = localBodyType.getLevel()
							.toUpperCase();

					System.out
							.println("value of tupe of levele==" + typeOfLocalBody);

				}

				System.out
						.println("village panchayat  =======================");

				// For a "D" parent, the top-level unit with that code is cached in the session, so
				// a later request for a deeper parent can still see which top-level unit started
				// the path.
				if (typeOfLocalBody != null &&
						(typeOfLocalBody.equals("D")))

				{

					for (AssignedUnit assignedUnit : category
							.getAssignedUnits()) {
						if (assignedUnit.getEntityCode().equals(parentId)) {
							session.setAttribute("selectedAssignedUnit",
									assignedUnit);
						}
					}
				}
				// Read after the caching step, so for a "D" parent it reflects this request. For
				// other parents it holds whatever an earlier request left there.
				cachedAssignedUnit = (AssignedUnit) session
						.getAttribute("selectedAssignedUnit");
				// A fresh start at level 0 clears the cached unit, so a stale selection from an
				// earlier path does not apply to the next one.
				if (parentId == 0) {
					System.out
					.println("####################### Assigned Unit found at level 0 ######################## ");
					session.removeAttribute("selectedAssignedUnit");
					return category.getAssignedUnits();
				}
				
				// The cached unit is checked case-insensitively for "All", so an "all" top-level
				// unit expands every deeper level without searching the configured tree.
				if (cachedAssignedUnit != null && cachedAssignedUnit.getEntityRelation().equalsIgnoreCase("All")) {

					System.out
							.println("####################### Assigned Unit found for all ######################## "+cachedAssignedUnit.getEntityRelation());
					
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					List<LocalBody> list = lgdDAO.getParentwiseLbList(parentId);

					// Under a "D" parent, children are marked as having children and take the
					// label of the cached unit's first child, so the client shows one more level.
					// Otherwise they are leaves with that child's roles.
					if (typeOfLocalBody
							.equals("D")) {
						System.out
								.println("####################### Assigned Unit found for all destrict panchyat ######################## ");
						for (LocalBody localBody : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setHasChild(true);
							assignedUnit.setEntityNameEnglish(cachedAssignedUnit
									.getAssignedUnits().get(0)
									.getEntityNameEnglish());
							assignedUnit.setEntityNameLocal(cachedAssignedUnit
									.getAssignedUnits().get(0)
									.getEntityNameLocal());
							assignedUnit.setEntityCode(localBody
									.getLocalBodyCode());
							assignedUnit.setUnitNameEnglish(localBody
									.getLocalBodyNameEnglish().trim());
							listChildAssignedUnit.add(assignedUnit);
						}

						return listChildAssignedUnit;

					}
				
					else {
						System.out
								.println("####################### Assigned Unit found for all block panchyat ######################## ");
						for (LocalBody localBody : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit
									.setListRole(cachedAssignedUnit
											.getAssignedUnits().get(0)
											.getListRole());
							assignedUnit.setEntityNameEnglish(cachedAssignedUnit
									.getAssignedUnits().get(0)
									.getEntityNameEnglish());
							assignedUnit.setEntityNameLocal(cachedAssignedUnit
									.getAssignedUnits().get(0)
									.getEntityNameLocal());
							assignedUnit.setEntityCode(localBody
									.getLocalBodyCode());
							assignedUnit.setUnitNameEnglish(localBody
									.getLocalBodyNameEnglish().trim());
							assignedUnit.setHasChild(false);
							// Sets the same entity code a second time; the value matches the one
							// set a few lines above.
							assignedUnit.setEntityCode(localBody
									.getLocalBodyCode());

							listChildAssignedUnit.add(assignedUnit);

						}

						return listChildAssignedUnit;

					}
				} else {
					// When no "all" unit is cached, the configured tree is searched three levels
					// deep for the picked code, and the first match wins.
					levelSearch:
					for (AssignedUnit assignedUnit : category
							.getAssignedUnits()) {

						if (assignedUnit.getEntityCode().equals(parentId)) {
							System.out
									.println("####################### Assigned Unit found at level 1 ######################## ");
							System.out
									.println("#######################assignedUnit1.getEntityRelation() ######################## "
											+ assignedUnit.getEntityRelation());
							selectedAssignedUnit = assignedUnit;
							flag = true;
							break;
						} else {
							if (assignedUnit.getAssignedUnits() != null) {
								for (AssignedUnit assignedUnitLevel2 : assignedUnit
										.getAssignedUnits()) {
									if (assignedUnitLevel2.getEntityCode()
											.equals(parentId)) {
										System.out
												.println("####################### Assigned Unit found at level 2 ######################## ");
										selectedAssignedUnit = assignedUnitLevel2;
										flag = true;
										break levelSearch;
									} else {
										if (assignedUnitLevel2
												.getAssignedUnits() != null) {
											for (AssignedUnit assignedUnitLevel3 : assignedUnitLevel2
													.getAssignedUnits()) {
												if (assignedUnitLevel3
														.getEntityCode()
														.equals(parentId)) {
													System.out
															.println("####################### Assigned Unit found at level 3 ######################## ");
													selectedAssignedUnit = assignedUnitLevel3;
													flag = true;
													break levelSearch;
												}
											}

										}

									}
								}

							}

						}
					}

					// An "all" match is expanded to the picked parent's children. Each child
					// copies the match's roles and entity names and is a leaf.
					if (flag
							&& (selectedAssignedUnit.getEntityRelation()
									.equalsIgnoreCase("all"))) {

						listChildAssignedUnit = new ArrayList<AssignedUnit>();
						List<LocalBody> list = lgdDAO.getParentwiseLbList(
								parentId);
						List<Role> roleList = selectedAssignedUnit
								.getListRole();
						if (list != null && list.size() > 0) {
							for (LocalBody localBody : list) {

								AssignedUnit assignedUnit = new AssignedUnit();
								assignedUnit.setListRole(roleList);
								assignedUnit.setHasChild(false);
								assignedUnit.setEntityCode(localBody
										.getLocalBodyCode());
								assignedUnit.setUnitNameEnglish(localBody
										.getLocalBodyNameEnglish().trim());
								assignedUnit
										.setEntityNameEnglish(selectedAssignedUnit
												.getEntityNameEnglish());
								assignedUnit
										.setEntityNameLocal(selectedAssignedUnit
												.getEntityNameLocal());
								listChildAssignedUnit.add(assignedUnit);
								System.out
										.println("selectedAssignedUnit.getEntityNameEnglish()"
												+ selectedAssignedUnit
														.getEntityNameEnglish());
							}

						} else {
							return null;
						}

						return listChildAssignedUnit;
					} else {
						return selectedAssignedUnit.getAssignedUnits();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Returns the units for an urban local body category, ignoring parentId because this list has
	 * a single level. If the first configured unit has relation "all", every urban body for the
	 * user category code is returned as a leaf with that unit's roles and both English and local
	 * names. An empty lookup returns null; otherwise the configured units are returned.
	 */
	public List<AssignedUnit> getAssignedUnitForULB(Category category,
			int parentId, HttpSession session) throws Exception {

		try {

			UserCategory userCategory = (UserCategory) session
					.getAttribute("UserCategory");
			System.out.println("User Category = "
					+ userCategory.getCategoryName());
			List<AssignedUnit> childAssignedUnit = null;

			if (category.getAssignedUnits() != null
					&& category.getAssignedUnits().get(0).getEntityRelation()
							.equalsIgnoreCase("all")) {
				System.out.println("All ulb .........................");
				List<Role> roleList = category.getAssignedUnits().get(0)
						.getListRole();
				childAssignedUnit = new ArrayList<AssignedUnit>();
				List<UlbLocalBody> list = lgdDAO
						.getULBListByStateCode(userCategory.getCategoryCode());

				if (list != null && list.size() > 0) {
					for (UlbLocalBody ulbLocalBody : list) {
						AssignedUnit assignedUnit = new AssignedUnit();
						assignedUnit.setListRole(roleList);
						assignedUnit.setHasChild(false);
						assignedUnit.setEntityCode(ulbLocalBody
								.getLocalBodyCode());

						assignedUnit.setUnitNameEnglish(ulbLocalBody
								.getLocalBodyNameEnglish().trim());
						assignedUnit.setUnitNameLocal(ulbLocalBody
								.getLocalBodyNameLocal().trim());
						childAssignedUnit.add(assignedUnit);
					}
				} else {
					return null;
				}

				return childAssignedUnit;

			} else {
				return category.getAssignedUnits();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Delegates the TLB lookup to the service layer, which receives the same session so it can
	 * read or set the attributes this flow shares.
	 */
	public List<AssignedUnit> getAssignedUnitForTLB(Category category,
			int parentId, HttpSession session) throws Exception {

		return utilService.getAssignedUnitForTLB(category, parentId, session);
	}

	/**
	 * Returns the units for a department category by entity type: 4 and 5 expand an "all" first
	 * unit to the organization list for "C" or for "S" plus the user category code. Types 1 and 2
	 * search the configured tree two levels deep for parentId and, on an "all" match, expand
	 * through getAllDistrictDepartment with "D" or "T". Any other type returns null, as does an
	 * expansion that finds nothing.
	 */
	public List<AssignedUnit> getAssignedUnitForDepatment(Category category,
			int parentId, HttpSession session) throws Exception {

		try {
			UserCategory userCategory = (UserCategory) session
					.getAttribute("UserCategory");

			System.out.println("User Category = "
					+ userCategory.getCategoryName());

			List<AssignedUnit> listChildAssignedUnit = null;
			AssignedUnit selectedAssignedUnit = null;

			// Entity Type is "Center"
			if (category.getEntityTypeCode().equals(4)) {
				System.out.println("Entity Type is  center department .!");
				if (category.getAssignedUnits() != null
						&& category.getAssignedUnits().get(0)
								.getEntityRelation().equalsIgnoreCase("all")) {
					System.out.println("All assigned unit . ");
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					List<OrganizationList> list = lgdDAO
							.getOrganizationList("C", null);

					List<Role> roleList = category.getAssignedUnits().get(0)
							.getListRole();
					if (list != null && list.size() > 0) {

						for (OrganizationList organization : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit.setEntityCode(organization
									.getOrgUnitCode());
							assignedUnit.setUnitNameEnglish(organization
									.getOrgName().trim());
							// The local name is set from the same English organization name, so
							// both name fields carry the same text.
							assignedUnit.setUnitNameLocal(organization
									.getOrgName().trim());
							listChildAssignedUnit.add(assignedUnit);
						}

					} else {
						return null;
					}

					return listChildAssignedUnit;

				} else {
					return category.getAssignedUnits();
				}
			}

			// Entity Type is "State"
			else if (category.getEntityTypeCode().equals(5)) {
				System.out
						.println(" Entity Type is  state department. ! ");
				if (category.getAssignedUnits() != null
						&& category.getAssignedUnits().get(0)
								.getEntityRelation().equalsIgnoreCase("all")) {
					System.out.println("All assigned unit . ");
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					List<OrganizationList> list = lgdDAO.getOrganizationList("S", userCategory.getCategoryCode());

					List<Role> roleList = category.getAssignedUnits().get(0)
							.getListRole();
					if (list != null && list.size() > 0) {
						for (OrganizationList organization : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit.setEntityCode(organization
									.getOrgUnitCode());
							assignedUnit.setUnitNameEnglish(organization
									.getOrgName().trim());
							assignedUnit.setUnitNameLocal(organization
									.getOrgName().trim());
							listChildAssignedUnit.add(assignedUnit);

						}

					} else {
						return null;
					}

					return listChildAssignedUnit;

				} else {
					return category.getAssignedUnits();
				}
			}

			// Entity Type is "District Department"
			else if (category.getEntityTypeCode().equals(1)) {

				boolean flag = false;
	
				System.out
						.println("Entity Type is   district department.! ");
				// At level 0 the configured top units are returned unchanged, so the expansion
				// below only happens after the user picks a unit.
				if (parentId == 0) {
					System.out
							.println("####################### Assigned Unit found at level 0 ######################## ");
					return category.getAssignedUnits();
				}

				levelSearch:
				for (AssignedUnit assignedUnit : category.getAssignedUnits()) {

					if (assignedUnit.getEntityCode().equals(parentId)) {
						System.out
								.println("####################### Assigned Unit found at level 1 ######################## ");
						selectedAssignedUnit = assignedUnit;
						flag = true;
						break;
					} else {

						if (assignedUnit.getAssignedUnits() != null) {

							for (AssignedUnit assignedUnitLevel2 : assignedUnit.getAssignedUnits()) {
								if (assignedUnitLevel2.getEntityCode().equals(parentId)) {
									System.out
											.println("####################### Assigned Unit found at level 2 ######################## ");
									selectedAssignedUnit = assignedUnitLevel2;
									flag = true;
									break levelSearch;
								}
							}

						}

					}

				}

				if (flag	&& (selectedAssignedUnit.getEntityRelation().equalsIgnoreCase("all"))) {

					System.out.println("All assigned unit . ");
					List<Role> roleList = selectedAssignedUnit.getListRole();
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					// The first argument is 2 in both the "D" and the "T" calls; only the letter
					// and parentId differ between the two branches.
					List<GetAllDistrictDepartmentByDistricCode> list = lgdDAO
							.getAllDistrictDepartment(2, "D", parentId);

					if (list != null && list.size() > 0) {
						for (GetAllDistrictDepartmentByDistricCode district : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit.setEntityCode(district.getOrgunitCode());
							assignedUnit.setUnitNameEnglish(district.getOrganizationUnitName().trim());
							listChildAssignedUnit.add(assignedUnit);
						}
					} else {
						return null;
					}
					return listChildAssignedUnit;
				} else {
					return selectedAssignedUnit.getAssignedUnits();
				}
			}

			// Entity Type is "Sub_District Department"
			else if (category.getEntityTypeCode().equals(2)) {

				boolean flag = false;
				System.out.println("Entity Type is  sub district department.!");
				if (parentId == 0) {

					System.out
							.println("####################### Assigned Unit found at level 0 ######################## ");
					return category.getAssignedUnits();
				}

				levelSearch:
				for (AssignedUnit assignedUnit : category.getAssignedUnits()) {

					if (assignedUnit.getEntityCode().equals(parentId)) {

						System.out
								.println("####################### Assigned Unit found at level 1 ######################## ");
						selectedAssignedUnit = assignedUnit;
						flag = true;
						break;
					} else {

						if (assignedUnit.getAssignedUnits() != null) {

							for (AssignedUnit assignedUnitLevel2 : assignedUnit.getAssignedUnits()) {
								if (assignedUnitLevel2.getEntityCode().equals(parentId)) {
									System.out
											.println("####################### Assigned Unit found at level 2 ######################## ");
									selectedAssignedUnit = assignedUnitLevel2;
									flag = true;
									break levelSearch;
								}
							}
						}
					}
				}

				if (flag && (selectedAssignedUnit.getEntityRelation().equalsIgnoreCase("all"))) {

					List<Role> roleList = selectedAssignedUnit.getListRole();
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					List<GetAllDistrictDepartmentByDistricCode> list = lgdDAO.getAllDistrictDepartment(2, "T", parentId);

					if (list != null && list.size() > 0) {

						for (GetAllDistrictDepartmentByDistricCode localBody : list) {
							AssignedUnit assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit.setEntityCode(localBody.getOrgunitCode());
							assignedUnit.setUnitNameEnglish(localBody.getOrganizationUnitName().trim());
							listChildAssignedUnit.add(assignedUnit);
						}
					} else {
						return null;
					}
					return listChildAssignedUnit;

				} else {
					return selectedAssignedUnit.getAssignedUnits();
				}
			}

			else {
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Delegates to the service layer, as the TLB lookup does, with the same session.
	 */
	public List<AssignedUnit> getAssignedUnitForOther(Category category,
			int parentId, HttpSession session) throws Exception {

		return utilService.getAssignedUnitForOther(category, parentId, session);
	}

	/**
	 * Builds a fixed set of five forms, each with one privilege whose action equals the form name.
	 * The set holds five entries unless Form's equals treats some of them as equal.
	 */
	public Set<Form> getHardCodedFormsAndPrivilege() throws Exception {
		Set<Form> formList = new HashSet<Form>();
		List<Privilege> privileges = new ArrayList<Privilege>();
		Privilege pp = new Privilege();
		pp.setAction("changePassword.do");
		pp.setType("Edit");
		privileges.add(pp);
		Form changePform = new Form();
		changePform.setFormName("changePassword.do");
		changePform.setPrivileges(privileges);
		changePform.setAction("changePassword.do");
		formList.add(changePform);
		// A new list is created after each form, so each form keeps its own single privilege
		// instead of sharing one growing list.
		privileges = new ArrayList<Privilege>();
		
		pp = new Privilege();
		pp.setAction("addQuery.do");
		pp.setType("Add");
		privileges.add(pp);
		Form addQ = new Form();
		addQ.setFormName("addQuery.do");
		addQ.setPrivileges(privileges);
		addQ.setAction("addQuery.do");
		formList.add(addQ);
		privileges = new ArrayList<Privilege>();
		
		
		pp = new Privilege();
		pp.setAction("viewResponses.do");
		pp.setType("View");
		privileges.add(pp);
		Form viwResform = new Form();
		viwResform.setFormName("viewResponses.do");
		viwResform.setPrivileges(privileges);
		viwResform.setAction("viewResponses.do");
		formList.add(viwResform);
		privileges = new ArrayList<Privilege>();
		
		
		pp = new Privilege();
		pp.setAction("renderMenu.do");
		pp.setType("Add");
		privileges.add(pp);
		Form renderMenuform = new Form();
		renderMenuform.setFormName("renderMenu.do");
		renderMenuform.setPrivileges(privileges);
		renderMenuform.setAction("renderMenu.do");
		formList.add(renderMenuform);
		privileges = new ArrayList<Privilege>();
		
		pp = new Privilege();
		pp.setAction("manageMenuRendering.do");
		pp.setType("Add");
		privileges.add(pp);
		Form renderManageMenuform = new Form();
		renderManageMenuform.setFormName("manageMenuRendering.do");
		renderManageMenuform.setPrivileges(privileges);
		renderManageMenuform.setAction("manageMenuRendering.do");
		formList.add(renderManageMenuform);
		
		return formList;
	}

}
