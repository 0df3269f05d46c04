/*
 * Hibernate entity that receives organisation unit rows from four named native queries over two
 * lgd functions: get_organization_list_fn by level, with or without a state code, and
 * get_organization_list_by_org_type_fn with three or two arguments. The first two queries alias
 * org_name as org_unit_name, so the same orgName field is filled whichever function runs. Each row
 * carries an organisation code, its unit code and a name.
 */
package in.nic.pes.common.functionpojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

@Entity(name = "in.nic.pes.common.functionpojo.OrganizationList")

@NamedNativeQueries(value = {
		@NamedNativeQuery(query = "select org_unit_code,org_code,org_name as org_unit_name from lgd.get_organization_list_fn(:Level,:stateCode)", name = "organizationListByStateId", resultClass = OrganizationList.class),
		@NamedNativeQuery(query = "select org_unit_code,org_code,org_name as org_unit_name from lgd.get_organization_list_fn(:Level)", name = "organizationListByCenter", resultClass = OrganizationList.class),
		@NamedNativeQuery(query = "select org_unit_code,org_code,org_unit_name from lgd.get_organization_list_by_org_type_fn(:landReasonCode,:levelSymbol,:levelCode)", name = "GetAllAssignedUnitsByOrgTyp", resultClass = OrganizationList.class),
		@NamedNativeQuery(query = "select org_unit_code,org_code,org_unit_name from lgd.get_organization_list_by_org_type_fn(:entityId,:levelSymbol)", name = "GetAllAssignedUnitsByOrgTypForCenter", resultClass = OrganizationList.class)

})

/**
 * Responsible to call the lgd.get_organization_list_fn stored procedure
 */
public class OrganizationList implements Serializable {

	private static final long serialVersionUID = 1L;

	// Read into an Integer, so each org_code the functions return must convert to a number.
	@Column(name = "org_code", nullable = false)
	private Integer orgCode;

	// The id is the unit code, so the units of one organisation stay distinct rows.
	@Id
	@Column(name = "org_unit_code", nullable = false)
	private Integer orgUnitCode;

	// Holds the unit name, or the organisation name when a get_organization_list_fn query supplied
	// it through its alias.
	@Column(name = "org_unit_name", nullable = false)
	private String orgName;

	public Integer getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(Integer orgCode) {
		this.orgCode = orgCode;
	}

	public Integer getOrgUnitCode() {
		return orgUnitCode;
	}

	public void setOrgUnitCode(Integer orgUnitCode) {
		this.orgUnitCode = orgUnitCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

}
