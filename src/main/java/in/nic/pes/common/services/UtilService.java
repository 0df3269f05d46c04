package in.nic.pes.common.services;

import in.nic.pes.common.beans.AssignedUnit;
import in.nic.pes.common.beans.Category;
import in.nic.pes.common.menu.pojo.Form;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * Each getAssignedUnitFor method takes a Category, the code of the unit picked in the combo above
 * (0 at the top) and the HttpSession, and may throw any Exception to the caller.
 */
public interface UtilService {
	public String get(String categoryCode);

	public String getAssignedUnit(String entityType, String parentId);

	/**
	 * Builds one String from the given assigned units, with the HttpSession passed alongside.
	 */
	public String getAssignedUnitConsolidatedString(
			List<AssignedUnit> assignedUnits, HttpSession session)
			throws Exception;

	public List<AssignedUnit> getAssignedUnitForRLB(Category category,
			int parentId, HttpSession session) throws Exception;

	public List<AssignedUnit> getAssignedUnitForULB(Category category,
			int parentId, HttpSession session) throws Exception;

	public List<AssignedUnit> getAssignedUnitForTLB(Category category,
			int parentId, HttpSession session) throws Exception;

	public List<AssignedUnit> getAssignedUnitForDepatment(Category category,
			int parentId, HttpSession session) throws Exception;

	public List<AssignedUnit> getAssignedUnitForOther(Category category,
			int parentId, HttpSession session) throws Exception;

	public Set<Form> getHardCodedFormsAndPrivilege() throws Exception;

}
