/*
 * Hibernate entity filled by the named native query GetDistrictList, which calls
 * lgd.get_district_list_fn with a stateCode parameter and maps each returned district row: its
 * code, English name, local-language name and version.
 */
package in.nic.pes.common.functionpojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

@Entity(name = "in.nic.pes.common.functionpojo.GetDistrictNameForOrganisation")
@Table(schema = "lgd", catalog = "pes")

@NamedNativeQueries(value = {

		@NamedNativeQuery(query = "select * from lgd.get_district_list_fn(:stateCode)", name = "GetDistrictList", resultClass = GetDistrictNameForOrganisation.class)

})

public class GetDistrictNameForOrganisation implements Serializable {

	private static final long serialVersionUID = 1L;

	// district_code is the identifier, so rows that share a code resolve to the same instance
	// within a session; the version column takes no part in identity.
	@Id
	@Column(name = "district_code", nullable = false)
	private int districtCode;

	@Column(name = "district_name_english", nullable = false)
	private String districtName;

	@Column(name = "district_name_local", nullable = false)
	private String districtLocalName;

	// A boxed Integer, unlike the primitive code, so a null version from the function is kept as
	// null instead of failing conversion.
	@Column(name = "district_version", nullable = false)
	private Integer districtVersion;

	public GetDistrictNameForOrganisation() {
		super();
	}

	public int getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(int districtCode) {
		this.districtCode = districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictLocalName() {
		return districtLocalName;
	}

	public void setDistrictLocalName(String districtLocalName) {
		this.districtLocalName = districtLocalName;
	}

	public Integer getDistrictVersion() {
		return districtVersion;
	}

	public void setDistrictVersion(Integer districtVersion) {
		this.districtVersion = districtVersion;
	}

}
