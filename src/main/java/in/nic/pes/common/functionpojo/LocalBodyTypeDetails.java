package in.nic.pes.common.functionpojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;

/**
 * Responsible to call the lgd.get_local_body_type_fn stored procedure: the level of a local body
 * ("D" district, "I" intermediate, "V" village), fetched by the named query "GetLocalBodyType".
 */
@Entity(name = "in.nic.pes.common.functionpojo.LocalBodyTypeDetails")
@Table(schema = "lgd", catalog = "pes")

@NamedNativeQueries(value = { @NamedNativeQuery(query = "select local_body_code,level from lgd.get_local_body_type_fn(:localBodyCode)", name = "GetLocalBodyType", resultClass = LocalBodyTypeDetails.class) })
public class LocalBodyTypeDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "local_body_code")
	private int localBodyCode;

	@Column(name = "level")
	private String level;

	public String getLevel() {
		return level;
	}

}
