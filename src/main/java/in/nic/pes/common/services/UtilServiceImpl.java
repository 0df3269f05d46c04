/*
 * Serves cascading selection lists to browser pages through DWR, as underscore-joined strings. get
 * picks the user's category from the privileges form held in the HTTP session, returns its entity
 * types and stores the chosen category back in the session. getAssignedUnit must run after it: it
 * splits a "category_entityType" key, finds that category and routes it to the department, other,
 * RLB, ULB or TLB helper. It then drops units with duplicate codes and formats the rest for the
 * next combo. Each helper returns either the units stored in the category tree or, where the
 * unit's relation is "all", a fresh list of leaf units built from DAO rows that carry that unit's
 * roles. A last method returns a fixed set of forms, each with one privilege.
 */
package in.nic.pes.common.services;

import in.nic.pes.common.beans.AssignedUnit;
import in.nic.pes.common.beans.Category;
import in.nic.pes.common.beans.Role;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.beans.UserPrivilegesForm;
import in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode;
import in.nic.pes.common.functionpojo.LocalBody;
import in.nic.pes.common.functionpojo.LocalBodyTypeDetails;
import in.nic.pes.common.functionpojo.OrganizationList;
import in.nic.pes.common.functionpojo.UlbLocalBody;
import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.menu.pojo.Privilege;
import in.nic.pes.common.utils.LgdDAO;
import in.nic.pes.common.utils.LgdDAOImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.directwebremoting.WebContextFactory;
import org.springframework.stereotype.Service;

/**
 * State between calls lives in the user's HTTP session, not in this object. The session holds
 * "userPrivilegesForm", which is only read here, and "UserCategory", written by get and read by
 * every helper. It also holds "Category", written by getAssignedUnit; "roleList", written when the
 * first unit is a leaf; and "selectedAssignedUnit", the level-D cache used by the RLB helper.
 */
@Service
public class UtilServiceImpl implements UtilService {

	/**
	 * Every lookup of local bodies, organisations and departments in this class goes through this
	 * one DAO, created along with the service.
	 */
	private LgdDAO lgdDAO = new LgdDAOImpl();

	/**
	 * Returns the list of entity category of user.
	 */
	@Override
	
	public String get(String id) {
		// Collects the entity types of the user category whose code equals id, formatted for the
		// front end, or null when nothing matches or anything fails.
		StringBuffer categoryList = new StringBuffer();
		try {
			// The session comes from the DWR context of the current remote call, so these methods
			// share state with the pages through it.
			HttpSession session = WebContextFactory.get().getSession();
			UserCategory userCategoryLocal = null; 
			 UserPrivilegesForm userPrivilegesForm = (UserPrivilegesForm) session.getAttribute("userPrivilegesForm");

			// With no privileges form or no category list, userCategoryLocal stays null and the
			// method returns null at the else branch.
			if (userPrivilegesForm != null && userPrivilegesForm.getListUserCategories() != null) 
			{
				// The loop has no break, so if two user categories share a code, the last one
				// wins.
				for (UserCategory userCategory : userPrivilegesForm.getListUserCategories()) {
					if(id!= null)
					{
					// id is parsed on each pass. A non-numeric id throws NumberFormatException,
					// which the catch below turns into a null result.
					if(userCategory.getCategoryCode().equals(Integer.parseInt(id))){
					userCategoryLocal = userCategory;
					}
				}
			}
			}
			// i is the 1-based position of the category. With two categories, i=1 is below the
			// size 2, so "_" is appended; at i=2 it is not, which gives "o:4:A_g:1:B".
			int i = 1;
			String consolidatedString = "";
			// categories are joined with '_', so no '_' is added after the last one
			if (userCategoryLocal!=null && userCategoryLocal.getListCategory() != null) {

				// Getting all categories for user
				for (Category category : userCategoryLocal.getListCategory()) {
					System.out.println("Category Code= " + category.getCategoryCode()	+ "Entity Type Code "+ category.getEntityTypeCode());

					// Formatting the category into a string :
					// categoryCode:EntityTypeCode:EntityTypeEnglish_
					consolidatedString = category.getCategoryCode() + ":"
							+ category.getEntityTypeCode() + ":"
							+ category.getEntityTypeEnglish();
					if (i < userCategoryLocal.getListCategory().size()) {
						consolidatedString = consolidatedString + "_";
					}
					categoryList.append(consolidatedString);
					i++;
				}
			
			// Adding the selected user category to the session
			session.setAttribute("UserCategory",
					userCategoryLocal);
			System.out.println("categoryList =="+categoryList);
			}else
			{
				// A missing category returns null without touching the session, so any
				// "UserCategory" stored by an earlier call stays in place.
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Finally returning the consolidated string to the front end.
		if (categoryList != null && categoryList.length() > 0) {
			return categoryList.toString();
		} else {
			return null;
		}
	}

	/**
	 * Returns list of assigned-units for the selected category
	 * 
	 * @param entityType
	 * @param pId
	 * @return
	 */
	@Override
	public String getAssignedUnit(String entityType, String pId) {
		// Returns the next combo's string for the selected category and parent, or null when no
		// branch applies or any step throws.
		String consolidatedString = null;

		try {
			Integer parentId = 0;
			HttpSession session = WebContextFactory.get().getSession();
			// A null or empty pId means the top combo and gives parentId 0. A non-numeric pId
			// throws and ends in the catch, which returns null.
			if (pId != null && pId.length() > 0) {
				parentId = Integer.parseInt(pId);
			}

			// Getting the selected user category from session
			UserCategory userCategory = (UserCategory) session.getAttribute("UserCategory");
			List<Category> listCategory = null;
			List<AssignedUnit> assignedUnitList = null;
			// uniqueList records the entity codes already seen, and assignedUnitUniqueList keeps
			// the first unit with each code, in list order.
			List<AssignedUnit> assignedUnitUniqueList =new ArrayList<AssignedUnit>();
			HashSet<Integer> uniqueList = new HashSet<Integer>(); 
		    boolean statusFlag = false;
			
			Category categoryLocal = null;

			// Getting the list of categories from the user category.
			if (userCategory != null) {
				listCategory = userCategory.getListCategory();
			}
			String[] entityTypeCode = null;
			// entityType is read as "categoryCode_entityTypeCode", and both parts are needed. For
			// example, "g_2" splits into ["g", "2"].
			if (entityType != null) {
				entityTypeCode = entityType.split("_");
			}

			// Checking for the current selected category
			if (listCategory != null) {
				// The category code string is compared with part 0 and the entity type code's text
				// with part 1. No break is taken, so the last match is kept and stored in the
				// session as "Category".
				for (Category category : listCategory) {
					if (category.getCategoryCode().equals(entityTypeCode[0])
							&& category.getEntityTypeCode().toString().equals(
									entityTypeCode[1])) {
						System.out.println("Category  found ...!");

						categoryLocal = category;
						session.setAttribute("Category", category);
					}
				}
			}

			// logic for processing department entity type
			if (categoryLocal.getCategoryCode().equalsIgnoreCase("o")) {
				if (categoryLocal.getEntityTypeCode() <= 5) {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = department");
					assignedUnitList = getAssignedUnitForDepatment(
							categoryLocal, parentId, session);
					
					// Set.add returns false for a code already present. For codes 10, 12, 10 it
					// gives true, true, false, so the units with codes 10 and 12 are kept in that
					// order.
					for(int m =0;m<assignedUnitList.size(); m++)
					{
						statusFlag = uniqueList.add(assignedUnitList.get(m).getEntityCode());
						if(statusFlag == true)
						{
							assignedUnitUniqueList.add(assignedUnitList.get(m));
						}
					}
					
					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);
					
					return consolidatedString;
				} else {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = Other");
					assignedUnitList = getAssignedUnitForOther(categoryLocal,
							parentId, session);
					// Same first-wins removal of duplicate codes as in the department branch.
					for(int m =0;m<assignedUnitList.size(); m++)
					{
						statusFlag = uniqueList.add(assignedUnitList.get(m).getEntityCode());
						if(statusFlag ==true)
						{
							assignedUnitUniqueList.add(assignedUnitList.get(m));
						}
					}
					
					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);
					return consolidatedString;
				}

			}

			if (categoryLocal.getCategoryCode().equalsIgnoreCase("g")) {
				if (categoryLocal.getEntityTypeCode() <= 3) {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = RLB");
					assignedUnitList = getAssignedUnitForRLB(categoryLocal,
							parentId, session);
					// Same first-wins removal of duplicate codes, applied to the RLB result.
					for(int m =0;m<assignedUnitList.size(); m++)
					{
						statusFlag = uniqueList.add(assignedUnitList.get(m).getEntityCode());
						if(statusFlag ==true)
						{
							assignedUnitUniqueList.add(assignedUnitList.get(m));
						}
					}

					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);
					return consolidatedString;
				} else if (categoryLocal.getEntityTypeCode() > 3
						&& categoryLocal.getEntityTypeCode() <= 5) {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = ULB");
					assignedUnitList = getAssignedUnitForULB(categoryLocal,
							parentId, session);
					for(int m =0;m<assignedUnitList.size(); m++)
					{
						statusFlag = uniqueList.add(assignedUnitList.get(m).getEntityCode());
						if(statusFlag == true )
						{
							assignedUnitUniqueList.add(assignedUnitList.get(m));
						}
					}

					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);
					return consolidatedString;
				} else if (categoryLocal.getEntityTypeCode() > 5
						&& categoryLocal.getEntityTypeCode() <= 9) {
					statusFlag = false;
					uniqueList.clear();
					assignedUnitUniqueList.clear();
					System.out.println("Entity Category type = TLB");
					assignedUnitList = getAssignedUnitForTLB(categoryLocal,
							parentId, session);
					for(int m =0;m<assignedUnitList.size(); m++)
					{
						statusFlag = uniqueList.add(assignedUnitList.get(m).getEntityCode());
						if(statusFlag == true)
						{
							assignedUnitUniqueList.add(assignedUnitList.get(m));
						}
					}

					consolidatedString = getAssignedUnitConsolidatedString(
							assignedUnitUniqueList, session);

					return consolidatedString;

				}

			}

		} catch (Exception e) {
			// Exceptions rethrown by the helpers and the formatter also land here, so the front
			// end receives null rather than an error.
			e.printStackTrace();
			return null;
		}

		// Reached only when no branch matched the category, and consolidatedString is still null.
		return consolidatedString;

	}

	/**
	 * Parse's the assigned unit list to construct a UI friendly string
	 * 
	 * @param listAssignedUnits
	 * @param session
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getAssignedUnitConsolidatedString(
			List<AssignedUnit> listAssignedUnits, HttpSession session)
			throws Exception {
		// Builds "label_code:name_code:name" from the units. The label tells the page what the
		// next combo shows.
		try {
			int i = 1;
			String nextComboLabel = null;
			String consolidatedString = null;

			// Only the first unit is examined. If it is a leaf, the label is "au" and its roles
			// are stored as "roleList". Otherwise its entityNameEnglish names the next level. An
			// empty list makes get(0) throw, and the exception is rethrown.
			if (listAssignedUnits.get(0).getHasChild() == false) {
				nextComboLabel = "au";
				List<Role> roleList = listAssignedUnits.get(0).getListRole();
				System.out.println("Role List = "
						+ listAssignedUnits.get(0).getListRole());
				session.setAttribute("roleList", roleList);
			} else {
				nextComboLabel = listAssignedUnits.get(0).getEntityNameEnglish();
			}

			System.out.println("EntityName = " + nextComboLabel);
			StringBuffer listAssigned = new StringBuffer();
			// Two leaf units, 101 "A" and 102 "B", give "au_" followed by "101:A_102:B", the
			// underscore being omitted after the last unit as in get.
			listAssigned.append(nextComboLabel + "_");

			if (listAssignedUnits != null) {
				for (AssignedUnit assignedUnit : listAssignedUnits) {

					System.out.println("Unit Name English = "
							+ assignedUnit.getUnitNameEnglish());
					consolidatedString = assignedUnit.getEntityCode() + ":"
							+ assignedUnit.getUnitNameEnglish();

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
			// The exception is rethrown so that getAssignedUnit's catch turns it into a null
			// result.
			throw e;
		}
	}

	/**
	 * Returns list of assigned units for RLB
	 * 
	 * @param category
	 * @param parentId
	 * @param session
	 * @return
	 * @throws Exception
	 */
	@Override
	public  List<AssignedUnit> getAssignedUnitForRLB(Category category, int parentId, HttpSession session) throws Exception {
		try {
			// For RLB , need to find out whether it is district, sub district or village panchayat
			// getting current user category
			UserCategory userCategory = (UserCategory) session.getAttribute("UserCategory");
			// Needs "UserCategory" in the session, which get puts there. Without it this line
			// throws, and the exception propagates to the caller.
			System.out.println("User Category = "+ userCategory.getCategoryName());
			List<AssignedUnit> listChildAssignedUnit = null;
			AssignedUnit assignedUnit = null;
			AssignedUnit selectedAssignedUnit = null;
			
			if (category.getEntityTypeCode().equals(1)) {
				System.out.println("district panchayat  ==================");
				// Only the first stored unit's relation is checked. If it is "all" (any case), the
				// units are rebuilt from the DAO for this entity type and the user's category
				// code, each as a leaf that shares the first unit's role list. Otherwise the
				// stored units are returned unchanged.
				if (category.getAssignedUnits()!= null &&
					
					 category.getAssignedUnits().get(0).getEntityRelation().equalsIgnoreCase("all")) {
					
					List<Role> roleList =  category.getAssignedUnits().get(0).getListRole();
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					List<LocalBody> list = null;
					
					list =lgdDAO.getLocalBodyList(category
							.getEntityTypeCode(), userCategory.getCategoryCode());
					
					if (list != null && list.size() > 0) {
						for (LocalBody localBody : list) {
							assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit.setEntityCode(localBody
									.getLocalBodyCode());
							assignedUnit.setUnitNameEnglish(localBody
									.getLocalBodyNameEnglish().trim());

							listChildAssignedUnit.add(assignedUnit);
						}
					}
					else
					{
						// An empty or null DAO result gives null rather than an empty list.
						return null;
					}
					
					return listChildAssignedUnit;
				}
				else
				{
					return category.getAssignedUnits();
				}

			} else if (category.getEntityTypeCode().equals(2)) {
				boolean flag = false;
				System.out.println("sub district panchayat  ====================");
				
				// parentId 0 means the top combo, which lists the stored top-level units as they
				// are.
				if (parentId == 0) {
					System.out
							.println("####################### Assigned Unit found at level 0 ######################## ");
					return category.getAssignedUnits();

				} else {
					// Searches the top level, then one level down. The first unit whose code
					// equals parentId is taken, and the labelled break stops both loops.
					outer: for (AssignedUnit assignedUnit1 : category
							.getAssignedUnits()) {

						if (assignedUnit1.getEntityCode().equals(parentId)) {
							System.out
									.println("####################### Assigned Unit found at level 1 ######################## ");
							selectedAssignedUnit = assignedUnit1;
							flag = true;
							break;
						} else if (assignedUnit1.getAssignedUnits() != null) {
							for (AssignedUnit assignedUnit2 : assignedUnit1
									.getAssignedUnits()) {
								if (assignedUnit2.getEntityCode().equals(parentId)) {
									System.out
											.println("####################### Assigned Unit found at level 2 ######################## ");
									selectedAssignedUnit = assignedUnit2;
									flag = true;
									break outer;
								}
							}
						}
					}

					// A found unit marked "all" is expanded to the DAO's children of parentId,
					// each a leaf with that unit's roles. Otherwise the found unit's own stored
					// children are returned.
					if (flag && selectedAssignedUnit.getEntityRelation().equalsIgnoreCase("all")) {
						List<Role> roleList =  selectedAssignedUnit.getListRole();
						listChildAssignedUnit = new ArrayList<AssignedUnit>();
						List<LocalBody> list = lgdDAO
								.getParentwiseLbList(parentId);
						if (list != null && list.size() > 0) {
							for (LocalBody localBody : list) {
								assignedUnit = new AssignedUnit();
								assignedUnit.setListRole(roleList);
								assignedUnit.setHasChild(false);
								assignedUnit.setEntityCode(localBody
										.getLocalBodyCode());
								assignedUnit.setUnitNameEnglish(localBody
										.getLocalBodyNameEnglish().trim());

								listChildAssignedUnit.add(assignedUnit);
							}
						}
						else
						{
							return null;
						}
						return listChildAssignedUnit;
					}
					else
					{
						return selectedAssignedUnit.getAssignedUnits();
					}
					
				}

			} else {
				AssignedUnit cachedAssignedUnit = null;
				boolean flag = false;
				
				// The level is read from the DAO rows for parentId. With several rows the last
				// one's level is kept, and upper-casing lets the "D" checks ignore case.
				List<LocalBodyTypeDetails> listofType = lgdDAO.getLocalBodyTypeByParentId(parentId);
				String typeOfLocalBody =null;

				for(Iterator<LocalBodyTypeDetails> itr=listofType.iterator();itr.hasNext();){
					LocalBodyTypeDetails localBodyType = itr.next();
					typeOfLocalBody = localBodyType.getLevel().toUpperCase();

					System.out.println("value of tupe of levele=="+typeOfLocalBody);

				}

				System.out.println("village panchayat  =======================");
				// When the parent is at level "D", the matching top-level unit is cached in the
				// session. Deeper calls, whose parent is not at level "D", then read it at the
				// next step. The top combo (parentId 0) clears it, and without it the units are
				// searched.
				if(typeOfLocalBody != null && typeOfLocalBody.equals( "D") )
				{
					for (AssignedUnit assignedUnit1 : category
							.getAssignedUnits()) {

						if (assignedUnit1.getEntityCode().equals(parentId)) {
							session.setAttribute("selectedAssignedUnit", assignedUnit1);
						}
					}
				}
				
				cachedAssignedUnit = (AssignedUnit)session.getAttribute("selectedAssignedUnit");


				
					if (parentId == 0) {
						System.out
								.println("####################### Assigned Unit found at level 0 ######################## ");
						// Clearing the cache at the top combo means a new drill-down does not
						// reuse the unit picked in an earlier one.
						session.removeAttribute("selectedAssignedUnit");
						return category.getAssignedUnits();

					} else if (cachedAssignedUnit != null && cachedAssignedUnit.getEntityRelation().equalsIgnoreCase("All")) {
						System.out
						.println("####################### Assigned Unit found for all ######################## "+cachedAssignedUnit.getEntityRelation());
						listChildAssignedUnit = new ArrayList<AssignedUnit>();
						

						List<LocalBody> list = lgdDAO
						.getParentwiseLbList(parentId);
						
						// When the parent is at level "D", each child becomes a non-leaf named by
						// the cached unit's first child, so the formatter labels the next combo
						// with that name; no roles are set. Otherwise each child is a leaf that
						// carries that first child's roles and names. Both cases read get(0), so
						// the cached unit needs at least one child.
						if (typeOfLocalBody.equals("D")) {
							System.out
									.println("####################### Assigned Unit found for all destrict panchyat ######################## ");

							for (LocalBody localBody : list) {
								assignedUnit = new AssignedUnit();
								assignedUnit.setHasChild(true);
								assignedUnit
										.setEntityNameEnglish(cachedAssignedUnit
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
						}

						else {
							System.out
									.println("####################### Assigned Unit found for all block panchyat ######################## ");
							for (LocalBody localBody : list) {
								assignedUnit = new AssignedUnit();
								assignedUnit.setListRole(cachedAssignedUnit
										.getAssignedUnits().get(0)
										.getListRole());
								assignedUnit
										.setEntityNameEnglish(cachedAssignedUnit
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
								assignedUnit.setEntityCode(localBody
										.getLocalBodyCode());

								listChildAssignedUnit.add(assignedUnit);

							}
						}
						return listChildAssignedUnit;

					} else {
						
						
						// With no usable cache, the search runs up to three levels: top units,
						// their children and their grandchildren. The first unit whose code equals
						// parentId wins, and break outer ends all loops at once.
						outer: for (AssignedUnit assignedUnit1 : category
								.getAssignedUnits()) {

							if (!assignedUnit1.getEntityCode().equals(parentId)) {

								if (assignedUnit1.getAssignedUnits() != null) {
									for (AssignedUnit assignedUnit2 : assignedUnit1
											.getAssignedUnits()) {
										if (assignedUnit2.getEntityCode()
												.equals(parentId)) {
											System.out
													.println("####################### Assigned Unit found at level 2 ######################## ");
											selectedAssignedUnit = assignedUnit2;
											flag = true;
											break outer;
										} else if (assignedUnit2
												.getAssignedUnits() != null) {
											for (AssignedUnit assignedUnit3 : assignedUnit2
													.getAssignedUnits()) {
												if (assignedUnit3
														.getEntityCode()
														.equals(parentId)) {
													System.out
															.println("####################### Assigned Unit found at level 3 ######################## ");
													selectedAssignedUnit = assignedUnit3;
													flag = true;
													break outer;
												}
											}
										}
									}
								}

							} else {
								System.out
										.println("####################### Assigned Unit found at level 1 ######################## ");
								System.out
										.println("#######################assignedUnit1.getEntityRelation() ######################## "+assignedUnit1.getEntityRelation());
								selectedAssignedUnit = assignedUnit1;
								flag = true;
								break;
							}
						}
						
						// A found unit marked "all" is expanded to DAO children of parentId as
						// leaves. They carry its roles and entity names, which the formatter does
						// not use because it labels leaves "au". An empty DAO result gives null.
						if (flag && selectedAssignedUnit.getEntityRelation().equalsIgnoreCase("all")) 
						{
							
							listChildAssignedUnit = new ArrayList<AssignedUnit>();
							List<LocalBody> list = lgdDAO
							.getParentwiseLbList(parentId);
							List<Role> roleList =  selectedAssignedUnit.getListRole(); 
							if (list != null && list.size() > 0) {
								for (LocalBody localBody : list) {
									assignedUnit = new AssignedUnit();
									assignedUnit.setListRole(roleList);
									assignedUnit.setHasChild(false);
									assignedUnit.setEntityCode(localBody
											.getLocalBodyCode());
									assignedUnit.setUnitNameEnglish(localBody
											.getLocalBodyNameEnglish().trim());
									assignedUnit.setEntityNameEnglish(selectedAssignedUnit.getEntityNameEnglish());
									assignedUnit.setEntityNameLocal(selectedAssignedUnit.getEntityNameLocal());
									listChildAssignedUnit.add(assignedUnit);
									
									System.out.println("selectedAssignedUnit.getEntityNameEnglish()"+selectedAssignedUnit.getEntityNameEnglish());
								}
								return listChildAssignedUnit;
							}
							
							else
							{
								return null;
							}
							
						}
						

		
					
					// A found unit not marked "all" supplies its own stored children.
					return selectedAssignedUnit.getAssignedUnits();
					}

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns list of assigned units for ULB
	 * 
	 * @param category
	 * @param parentId
	 * @param session
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<AssignedUnit> getAssignedUnitForULB(Category category, int parentId, HttpSession session)
			throws Exception {
		try {
			// getting current user category
			UserCategory userCategory = (UserCategory) session.getAttribute("UserCategory");
			System.out.println("User Category = "+ userCategory.getCategoryName());

			List<AssignedUnit> childAssignedUnit = null;
			// Follows the same rule as RLB type 1, but the "all" list comes from
			// getULBListByStateCode with the user's category code, and the local names are copied
			// as well.
			if (category.getAssignedUnits()!= null &&
					
					category.getAssignedUnits().get(0).getEntityRelation().equalsIgnoreCase("all")) {
				System.out.println("All ulb .........................");
				
				List<Role> roleList =  category.getAssignedUnits().get(0).getListRole();
				
				childAssignedUnit = new ArrayList<AssignedUnit>();
				
				List<UlbLocalBody> list = lgdDAO.getULBListByStateCode(userCategory.getCategoryCode());
				
				if (list != null && list.size() > 0) {
					for (UlbLocalBody ulbLocalBody : list) {
						AssignedUnit assignedUnit = new AssignedUnit();
						assignedUnit.setListRole(roleList);
						assignedUnit.setHasChild(false);
						assignedUnit.setEntityCode(ulbLocalBody.getLocalBodyCode());
						assignedUnit.setUnitNameEnglish(ulbLocalBody.getLocalBodyNameEnglish().trim());
						assignedUnit.setUnitNameLocal(ulbLocalBody.getLocalBodyNameLocal().trim());
						

						childAssignedUnit.add(assignedUnit);
					}
				}
				else{
					return null;
				}

				
				
			}
			else
			{
				return category.getAssignedUnits();
			}

			return childAssignedUnit;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns list of assigned units for TLB
	 * 
	 * @param category
	 * @param parentId
	 * @param session
	 * @return
	 */
	@Override
	public List<AssignedUnit> getAssignedUnitForTLB(Category category,int parentId, HttpSession session) throws Exception {
		try {
			// getting current user category
			UserCategory userCategory = (UserCategory) session.getAttribute("UserCategory");
			// Needs "UserCategory" in the session, since its category code filters the DAO lookup
			// below.
			System.out.println("User Category = " + userCategory.getCategoryName());
			List<AssignedUnit> childAssignedUnit = null;

			// If the first unit's relation is "all", every local body of this type for the user's
			// category code is returned, as leaves with that unit's roles. An empty DAO result
			// returns null. Otherwise the stored units are returned.
			if (category.getAssignedUnits() != null
					&& category.getAssignedUnits().get(0).getEntityRelation().equalsIgnoreCase("all")) {
				List<Role> roleList = category.getAssignedUnits().get(0).getListRole();
				childAssignedUnit = new ArrayList<AssignedUnit>();
				List<LocalBody> list = lgdDAO.getLocalBodyList(category.getEntityTypeCode(),
						userCategory.getCategoryCode());
				if (list != null && list.size() > 0) {
					for (LocalBody localBody : list) {
						AssignedUnit assignedUnit = new AssignedUnit();
						assignedUnit.setListRole(roleList);
						assignedUnit.setHasChild(false);
						assignedUnit.setEntityCode(localBody.getLocalBodyCode());
						assignedUnit.setUnitNameEnglish(localBody.getLocalBodyNameEnglish().trim());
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
	 * Returns list of assigned units for department
	 * 
	 * @param category
	 * @param parentId
	 * @param session
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<AssignedUnit> getAssignedUnitForDepatment(Category category, int parentId, HttpSession session) throws Exception {
		try {
			// getting current user category
			UserCategory userCategory = (UserCategory) session.getAttribute("UserCategory");
			System.out.println("User Category = "+ userCategory.getCategoryName());

			List<AssignedUnit> listChildAssignedUnit = null;
			AssignedUnit assignedUnit = null;
			AssignedUnit selectedAssignedUnit = null;
			// Type 4, when marked "all", lists the organisations for "C" with no category code.
			// The organisation name fills both the English and the local name.
			if (category.getEntityTypeCode().equals(4)) {
				System.out.println("Entity Type is  center department .!");
				if (  category.getAssignedUnits() != null &&
					  category.getAssignedUnits().get(0).getEntityRelation().equalsIgnoreCase("all")
					) {
					
					System.out.println("All assigned unit . ");
					
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					List<OrganizationList> list = lgdDAO.getOrganizationList("C",null);
					List<Role> roleList =  category.getAssignedUnits().get(0).getListRole();
					
					if (list != null && list.size() > 0) {
						for (OrganizationList organization : list) {
							assignedUnit = new AssignedUnit();
							assignedUnit.setListRole(roleList);
							assignedUnit.setHasChild(false);
							assignedUnit.setEntityCode(organization.getOrgUnitCode());
							assignedUnit.setUnitNameEnglish(organization.getOrgName().trim());
							assignedUnit.setUnitNameLocal(organization.getOrgName().trim());

							listChildAssignedUnit.add(assignedUnit);
						}
					}
					else{
						return null;
					}
					return listChildAssignedUnit;
					
				}
				else
				{
					return category.getAssignedUnits();
				}
				
			} else if (category.getEntityTypeCode().equals(5)) {
				System.out.println(" Entity Type is  state department. ! ");
				
				if ( category.getAssignedUnits() != null &&
					    category.getAssignedUnits().get(0).getEntityRelation().equalsIgnoreCase("all") 
					  ) 
				{
					
					System.out.println("All assigned unit . ");
					
					listChildAssignedUnit = new ArrayList<AssignedUnit>();
					// Type 5 is the same as type 4, except that organisations are fetched for "S"
					// and filtered by the user's category code.
					List<OrganizationList> list = lgdDAO.getOrganizationList("S", userCategory.getCategoryCode());
					List<Role> roleList =  category.getAssignedUnits().get(0).getListRole();
					
					if (list != null && list.size() > 0) {
						for (OrganizationList organization : list) {
							assignedUnit = new AssignedUnit();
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
					}
					else{
						return null;
					}
					return listChildAssignedUnit;
					
				}
				else{
					return category.getAssignedUnits();
				}

			} else if (category.getEntityTypeCode().equals(1)) {
				
				boolean flag = false;
				System.out.println("Entity Type is   district department.! ");
				// Types 1 and 2 use the parentId-0 rule and the two-level search also used by RLB
				// type 2.
				if (parentId == 0) {
					System.out.println("####################### Assigned Unit found at level 0 ######################## ");
					return category.getAssignedUnits();

				} else {
					outer: for (AssignedUnit assignedUnit1 : category
							.getAssignedUnits()) {

						if (assignedUnit1.getEntityCode().equals(parentId)) {
							System.out
									.println("####################### Assigned Unit found at level 1 ######################## ");
							selectedAssignedUnit = assignedUnit1;
							flag = true;
							break;
						} else if (assignedUnit1.getAssignedUnits() != null) {
							for (AssignedUnit assignedUnit2 : assignedUnit1
									.getAssignedUnits()) {
								if (assignedUnit2.getEntityCode().equals(parentId)) {
									System.out
											.println("####################### Assigned Unit found at level 2 ######################## ");
									selectedAssignedUnit = assignedUnit2;
									flag = true;
									break outer;
								}
							}
						}
					}

					// An "all" unit that was found is expanded to the departments of kind "D" under
					// parentId, with its roles.
					if (flag &&
				    selectedAssignedUnit.getEntityRelation().equalsIgnoreCase("all")) {
						System.out.println("All assigned unit . ");
						List<Role> roleList =  selectedAssignedUnit.getListRole();
						listChildAssignedUnit = new ArrayList<AssignedUnit>();
						List<GetAllDistrictDepartmentByDistricCode> list = lgdDAO
								.getAllDistrictDepartment(2, "D", parentId);
						if (list != null && list.size() > 0) {
							for (GetAllDistrictDepartmentByDistricCode district : list) {
								assignedUnit = new AssignedUnit();
								assignedUnit.setListRole(roleList);
								assignedUnit.setHasChild(false);
								assignedUnit.setEntityCode(district
										.getOrgunitCode());
								assignedUnit.setUnitNameEnglish(district
										.getOrganizationUnitName().trim());

								listChildAssignedUnit.add(assignedUnit);
							}
						}
						else{
							return null;
						}
						return listChildAssignedUnit;
					}
					else{
						return selectedAssignedUnit.getAssignedUnits();
					}  

				}

			} else if (category.getEntityTypeCode().equals(2)) {
				boolean flag = false;
				System.out.println("Entity Type is  sub district department.!");
				if (parentId == 0) {
					System.out.println("####################### Assigned Unit found at level 0 ######################## ");
					return category.getAssignedUnits();

				} else {
					outer: for (AssignedUnit assignedUnit1 : category
							.getAssignedUnits()) {

						if (assignedUnit1.getEntityCode().equals(parentId)) {
							System.out
									.println("####################### Assigned Unit found at level 1 ######################## ");
							selectedAssignedUnit = assignedUnit1;
							flag = true;
							break;
						} else if (assignedUnit1.getAssignedUnits() != null) {
							for (AssignedUnit assignedUnit2 : assignedUnit1
									.getAssignedUnits()) {
								if (assignedUnit2.getEntityCode().equals(parentId)) {
									System.out
											.println("####################### Assigned Unit found at level 2 ######################## ");
									selectedAssignedUnit = assignedUnit2;
									flag = true;
									break outer;
								}
							}
						}
					}

					// A found unit marked "all" is expanded to the departments of kind "T" under
					// parentId, with its roles.
					if (flag && selectedAssignedUnit.getEntityRelation().equalsIgnoreCase("all")) {
						List<Role> roleList =  selectedAssignedUnit.getListRole();
						listChildAssignedUnit = new ArrayList<AssignedUnit>();
						List<GetAllDistrictDepartmentByDistricCode> list = lgdDAO
								.getAllDistrictDepartment(2, "T", parentId);
						if (list != null && list.size() > 0) {
							for (GetAllDistrictDepartmentByDistricCode localBody : list) {
								assignedUnit = new AssignedUnit();
								assignedUnit.setListRole(roleList);
								assignedUnit.setHasChild(false);
								assignedUnit.setEntityCode(localBody
										.getOrgunitCode());
								assignedUnit.setUnitNameEnglish(localBody
										.getOrganizationUnitName().trim());

								listChildAssignedUnit.add(assignedUnit);
							}
						}
						else{
							return null;
						}
						return listChildAssignedUnit;
					}
					else
					{
						return selectedAssignedUnit.getAssignedUnits();
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Entity type codes other than 1, 2, 4 and 5 reach this line, and null is returned.
		return null;
	}

	/**
	 * Returns list of assigned units for other entity types
	 * 
	 * @param category
	 * @param parentId
	 * @param session
	 * @return
	 */
	@Override
	public List<AssignedUnit> getAssignedUnitForOther(Category category, int parentId, HttpSession session) throws Exception {
		try {
			// getting current user category
			UserCategory userCategory = (UserCategory) session.getAttribute("UserCategory");
			// Needs "UserCategory" in the session. Its category type chooses between centre and
			// state below.
			System.out.println("User Category = " + userCategory.getCategoryName());
			List<AssignedUnit> childAssignedUnit = null;

			// If the first unit's relation is "all", every organisation of this type is returned:
			// those at the centre ("C") for a centre user, those of the user's state ("S")
			// otherwise, as leaves with that unit's roles. An empty DAO result returns null.
			// Otherwise the stored units are returned.
			if (category.getAssignedUnits() != null
					&& category.getAssignedUnits().get(0).getEntityRelation().equalsIgnoreCase("all")) {
				List<Role> roleList = category.getAssignedUnits().get(0).getListRole();
				childAssignedUnit = new ArrayList<AssignedUnit>();
				List<OrganizationList> list = null;
				// A categoryType other than "center" in any case, including null, takes the state
				// branch.
				if ("center".equalsIgnoreCase(userCategory.getCategoryType())) {
					list = lgdDAO.getOrganizationListByOrgType(category.getEntityTypeCode(), "C", null);
				} else {
					list = lgdDAO.getOrganizationListByOrgType(category.getEntityTypeCode(), "S",
							userCategory.getCategoryCode());
				}
				if (list != null && list.size() > 0) {
					for (OrganizationList organization : list) {
						AssignedUnit assignedUnit = new AssignedUnit();
						assignedUnit.setListRole(roleList);
						assignedUnit.setHasChild(false);
						assignedUnit.setEntityCode(organization.getOrgUnitCode());
						assignedUnit.setUnitNameEnglish(organization.getOrgName().trim());
						assignedUnit.setUnitNameLocal(organization.getOrgName().trim());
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

	@Override
	public Set<Form> getHardCodedFormsAndPrivilege() throws Exception {
		// Always returns six forms. In each, the form name, the form action and its single
		// privilege's action are the same string; only the privilege type differs.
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

		// A fresh list and a fresh Privilege before each form keep each form from sharing another
		// form's privileges.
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
		
		privileges = new ArrayList<Privilege>();
		pp = new Privilege();
		pp.setAction("pesparameters.do");
		pp.setType("Add");
		privileges.add(pp);

		Form viwPesParameterform = new Form();
		viwPesParameterform.setFormName("pesparameters.do");
		viwPesParameterform.setPrivileges(privileges);
		viwPesParameterform.setAction("pesparameters.do");
		formList.add(viwPesParameterform);

		return formList;
	}

}
