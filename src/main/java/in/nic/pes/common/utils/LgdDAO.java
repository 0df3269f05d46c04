/*
 * Declares the lookups that read land regions, organisations, districts, local bodies and their
 * types from the database. Each returns mapped row objects or a single name. Only
 * getLandRegionName and getParentLocalBodyList declare a checked exception; in LgdDAOImpl the
 * others print the error and return null on failure, or a list in the case of
 * getAllDistrictDepartment.
 */
package in.nic.pes.common.utils;

import in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode;
import in.nic.pes.common.functionpojo.GetDistrictNameForOrganisation;
import in.nic.pes.common.functionpojo.LocalBody;
import in.nic.pes.common.functionpojo.LocalBodyTypeDetails;
import in.nic.pes.common.functionpojo.OrganizationList;
import in.nic.pes.common.functionpojo.UlbLocalBody;

import java.util.List;

public interface LgdDAO 
{
	/**
	 * In LgdDAOImpl an empty result gives null; otherwise the first row's value is returned as a
	 * String.
	 */
	public String getLandRegionName(Integer landRegionId,String level,String language)throws Exception;
	public List<OrganizationList> getOrganizationList( String level,Integer stateCode);
	/**
	 * In LgdDAOImpl a null levelCode switches to the centre-level query of the organisation type.
	 */
	public List<OrganizationList> getOrganizationListByOrgType(Integer orgType,String levelSymbol,Integer levelCode);
	public List<UlbLocalBody> getULBListByStateCode(Integer stateCode);
	public List<LocalBody> getParentwiseLbList( int parentId);
	public List<LocalBody> getParentLocalBodyList(int localbodyId)throws Exception;
	public List<LocalBody> getLocalBodyList(int levelId,int stateId);
	public List<LocalBodyTypeDetails> getLocalBodyTypeByParentId(Integer lbcode);
	public List<GetDistrictNameForOrganisation> getDistricts(Integer statecode);
	/**
	 * LgdDAOImpl ignores entityType and binds only the first character of level.
	 */
	public List<GetAllDistrictDepartmentByDistricCode> getAllDistrictDepartment(Integer entityType,String level,Integer parentId); 

	
}
