/*
 * Single-column Hibernate entity that holds the bytes returned by pescommon.getuserprivilege for
 * an application and user; MenuService reads the first row and deserialises these bytes into a
 * UserPrivilegesForm.
 */
package in.nic.pes.common.menu.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

import org.hibernate.annotations.NamedNativeQuery;
import org.hibernate.annotations.Type;

@Entity

@NamedNativeQuery(query = "select * from pescommon.getuserprivilege(:pesApplicationId,:userId)", name = "getUserPrivileges", resultClass = UserPesGroupSerializable.class)

public class UserPesGroupSerializable implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * The blob itself is the identifier, since the function returns only this column.
	 */
	@Id
	@Column(name = "getuserprivilege")
	@Lob
	@Type(type = "org.hibernate.type.PrimitiveByteArrayBlobType")
	private byte[] userObject;


	
	public byte[] getUserObject() {
		return userObject;
	}

	public void setUserObject(byte[] userObject) {
		this.userObject = userObject;
	}

}
