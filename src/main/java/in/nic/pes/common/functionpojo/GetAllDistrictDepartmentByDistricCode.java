/*
 * Hibernate entity filled by the named native query getAllDistrictDepartment, which calls the
 * lgd.get_organization_list_by_org_type_fn database function with Entitytype, entitylevel and
 * districtCode and maps each returned row onto an organisation unit code, organisation code and
 * unit name.
 */
package in.nic.pes.common.functionpojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

@Entity(name = "in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode")
@Table(schema = "lgd", catalog = "pes")

@NamedNativeQueries(value = {

		@NamedNativeQuery(query = "select * from lgd.get_organization_list_by_org_type_fn(:Entitytype,:entitylevel,:districtCode)", name = "getAllDistrictDepartment", resultClass = GetAllDistrictDepartmentByDistricCode.class) 
		
})

public class GetAllDistrictDepartmentByDistricCode  implements Serializable {

	private static final long serialVersionUID = 1L;

	// The unit code is the identifier, so Hibernate treats two rows with the same org_unit_code as
	// one entity within a session.
	@Id
	@Column(name = "org_unit_code", nullable = false)
	private int orgunitCode;

	// Unlike OrganizationList, org_code is read here as a String.
	@Column(name = "org_code", nullable = false)
	private String organizationCode;

	@Column(name = "org_unit_name", nullable = false)
	private String organizationUnitName;

	public GetAllDistrictDepartmentByDistricCode() {
		super();
	}

	public int getOrgunitCode() {
		return orgunitCode;
	}

	public void setOrgunitCode(int orgunitCode) {
		this.orgunitCode = orgunitCode;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	public String getOrganizationUnitName() {
		return organizationUnitName;
	}

	public void setOrganizationUnitName(String organizationUnitName) {
		this.organizationUnitName = organizationUnitName;
	}

}
