/*
 * Hibernate entity used as the result type of three named native queries that list local bodies:
 * by level and state through lgd.get_lb_list_fn, by parent through lgd.get_parentwise_lb_list, and
 * the parent list through lgd.get_lb_parent_list. Each query selects the same three columns, code
 * and English and local names, so one mapping serves all of them. Equality and hashing use only
 * the code, so two instances with one code but different names count as equal in sets and maps.
 */
package in.nic.pes.common.functionpojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;

/**
 * Responsible to call the lgd.get_lb_list_fn stored procedure
 */
@Entity(name = "in.nic.pes.common.functionpojo.LocalBody")
@Table(schema = "lgd", catalog = "pes")

@NamedNativeQueries(value = { @NamedNativeQuery(query = "select local_body_code,local_body_name_english,local_body_name_local from lgd.get_lb_list_fn(:level_Id,:state_Id)", name = "localbodyListByLevelAndStateId", resultClass = LocalBody.class),
								@NamedNativeQuery(query = "select local_body_code,local_body_name_english,local_body_name_local from lgd.get_parentwise_lb_list(:parent_Id)", name = "parentwiselblist", resultClass = LocalBody.class),
								@NamedNativeQuery(query = "select local_body_code,local_body_name_english,local_body_name_local from lgd.get_lb_parent_list(:parentlb_Id)", name = "parentlblist", resultClass = LocalBody.class)})
public class LocalBody implements Serializable {
	private static final long serialVersionUID = 5859177024841591973L;
	@Id
	@GeneratedValue
	@Column(name = "local_body_code")
	int localBodyCode;

	@Column(name = "local_body_name_english")
	String localBodyNameEnglish;

	// The local name is the only column marked nullable, and the two-argument constructor leaves
	// it null.
	@Column(name = "local_body_name_local", nullable = true)
	String localBodyNameLocal;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and a start of 1 the hash is 31 + localBodyCode; a code of 5 gives 36.
		result = prime * result + localBodyCode;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a LocalBody even with
		// the same code.
		if (getClass() != obj.getClass())
			return false;
		LocalBody other = (LocalBody) obj;
		if (localBodyCode != other.localBodyCode)
			return false;
		return true;
	}
	

	public LocalBody() {
		super();
	}

	public LocalBody(int localBodyCode, String localBodyNameEnglish) {
		super();
		this.localBodyCode = localBodyCode;
		this.localBodyNameEnglish = localBodyNameEnglish;
	}

	public int getLocalBodyCode() {
		return localBodyCode;
	}

	public void setLocalBodyCode(int localBodyCode) {
		this.localBodyCode = localBodyCode;
	}

	public String getLocalBodyNameEnglish() {
		return localBodyNameEnglish;
	}

	public void setLocalBodyNameEnglish(String localBodyNameEnglish) {
		this.localBodyNameEnglish = localBodyNameEnglish;
	}

	public String getLocalBodyNameLocal() {
		return localBodyNameLocal;
	}

	public void setLocalBodyNameLocal(String localBodyNameLocal) {
		this.localBodyNameLocal = localBodyNameLocal;
	}

}
