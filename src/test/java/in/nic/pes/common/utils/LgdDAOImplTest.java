/*
 * Calls LgdDAOImpl through the LgdDAO interface on the sample database, bound once for the class.
 * The tests cover districts and land-region names, local-body lists by state, parent and child,
 * urban local bodies, and organisation units by level. Lists are checked by position, so these
 * tests fix the order each query returns as well as the codes and names from the sample data.
 */
package in.nic.pes.common.utils;

import static org.junit.Assert.assertEquals;

import in.nic.pes.common.TestDatabase;
import in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode;
import in.nic.pes.common.functionpojo.GetDistrictNameForOrganisation;
import in.nic.pes.common.functionpojo.LocalBody;
import in.nic.pes.common.functionpojo.OrganizationList;
import in.nic.pes.common.functionpojo.UlbLocalBody;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LgdDAOImpl's lookups on the sample database.
 */
public class LgdDAOImplTest {

	private final LgdDAO lgdDAO = new LgdDAOImpl();

	@BeforeClass
	public static void bind() throws Exception {
		TestDatabase.bind();
	}

	/**
	 * Reduces local bodies to their codes, so that a whole list, order included, compares as one
	 * string such as [1001, 1002].
	 */
	static List<Integer> codes(List<LocalBody> list) {
		List<Integer> codes = new ArrayList<Integer>();
		for (LocalBody localBody : list) {
			codes.add(localBody.getLocalBodyCode());
		}
		return codes;
	}

	@Test
	public void landRegions() throws Exception {
		List<GetDistrictNameForOrganisation> districts = lgdDAO.getDistricts(27);
		assertEquals(2, districts.size());
		assertEquals("South District", districts.get(1).getDistrictName());
		assertEquals("Dakshin Jila", districts.get(1).getDistrictLocalName());
		// The second argument selects how the code is read. With G, code 1111 resolves to a
		// panchayat name; with O, code 6001 resolves to an office name. The third argument is E in
		// both.
		assertEquals("Oak Village Panchayat", lgdDAO.getLandRegionName(1111, "G", "E"));
		assertEquals("District Health Office North", lgdDAO.getLandRegionName(6001, "O", "E"));
	}

	@Test
	public void localBodies() throws Exception {
		assertEquals("[1001, 1002]", codes(lgdDAO.getLocalBodyList(1, 27)).toString());
		// Children of 1101 are 1111 and 1112, while the parents of 1111 run upward nearest first:
		// 1101, then 1001.
		assertEquals("[1111, 1112]", codes(lgdDAO.getParentwiseLbList(1101)).toString());
		assertEquals("[1101, 1001]", codes(lgdDAO.getParentLocalBodyList(1111)).toString());
		// The level returned depends on the parent: D for parent 1001 and V for parent 1211.
		assertEquals("D", lgdDAO.getLocalBodyTypeByParentId(1001).get(0).getLevel());
		assertEquals("V", lgdDAO.getLocalBodyTypeByParentId(1211).get(0).getLevel());
		List<UlbLocalBody> ulbs = lgdDAO.getULBListByStateCode(27);
		assertEquals(2, ulbs.size());
		assertEquals(2002, ulbs.get(1).getLocalBodyCode());
		assertEquals("Bandar Nagar Palika", ulbs.get(1).getLocalBodyNameLocal());
	}

	@Test
	public void departments() throws Exception {
		// The centre level is queried with a null state code, while the state level takes state
		// 27.
		List<OrganizationList> centre = lgdDAO.getOrganizationList("C", null);
		assertEquals(2, centre.size());
		assertEquals("Ministry of Panchayati Raj", centre.get(1).getOrgName());
		List<OrganizationList> state = lgdDAO.getOrganizationList("S", 27);
		assertEquals(Integer.valueOf(5002), state.get(1).getOrgUnitCode());
		// Both District and T are accepted as the second argument. With parent 501 two district
		// offices come back; with 5011 the first unit is 6101.
		List<GetAllDistrictDepartmentByDistricCode> district = lgdDAO.getAllDistrictDepartment(2, "District", 501);
		assertEquals(2, district.size());
		assertEquals("District Education Office North", district.get(1).getOrganizationUnitName());
		assertEquals(6101, lgdDAO.getAllDistrictDepartment(2, "T", 5011).get(0).getOrgunitCode());
	}

}
