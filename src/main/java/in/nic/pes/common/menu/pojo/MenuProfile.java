package in.nic.pes.common.menu.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;

/**
 * Maps rows of pescommon.get_menu_fn, fetched by the named query "getMenu": the menu entries of
 * the given form actions, with their parent and grandparent entries. The three list parameters
 * each take the forms' actions.
 */
@Entity(name = "in.nic.pes.common.menu.pojo.MenuProfile")
@Table(schema = "pescommon", catalog = "pes")

@NamedNativeQueries(value = { @NamedNativeQuery(query = "select menu_id,parent_id,menu_name,action from pescommon.get_menu_fn(array[:parameter1],array[:parameter2],array[:parameter3])", name = "getMenu", resultClass = MenuProfile.class) })
public class MenuProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "menu_id")
	private int menuId;

	// null for a top-level entry
	@Column(name = "parent_id", nullable = true)
	private Integer parentId;

	@Column(name = "menu_name")
	private String menuName;

	// null for an entry that only groups others
	@Column(name = "action", nullable = true)
	private String action;

	public int getMenuId() {
		return menuId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getAction() {
		return action;
	}

}
