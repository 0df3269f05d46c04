/*
 * Maps each row of the "getULbByStateCode" query to one read-only entity. The query takes a
 * stateCode parameter. The class has getters only, so callers read the code and both names of each
 * urban local body but never write them.
 */
package in.nic.pes.common.functionpojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;

/**
 * Responsible to call the lgd.get_ulb_list_fn stored procedure: the urban local bodies of a
 * state, fetched by the named query "getULbByStateCode".
 */
@Entity(name = "in.nic.pes.common.functionpojo.UlbLocalBody")
@Table(schema = "lgd", catalog = "pes")

@NamedNativeQueries(value = { @NamedNativeQuery(query = "select local_body_code,local_body_name_english,local_body_name_local from lgd.get_ulb_list_fn(:stateCode)", name = "getULbByStateCode", resultClass = UlbLocalBody.class) })
public class UlbLocalBody implements Serializable {

	private static final long serialVersionUID = 1L;

	// The local body code is the entity id. Within one persistence context, rows with the same
	// code resolve to the same entity instance.
	@Id
	@Column(name = "local_body_code")
	private int localBodyCode;

	@Column(name = "local_body_name_english")
	private String localBodyNameEnglish;

	@Column(name = "local_body_name_local")
	private String localBodyNameLocal;

	public int getLocalBodyCode() {
		return localBodyCode;
	}

	public String getLocalBodyNameEnglish() {
		return localBodyNameEnglish;
	}

	public String getLocalBodyNameLocal() {
		return localBodyNameLocal;
	}

}
