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
 * the forms' actions (parameter1), with the parents (parameter2) and grandparents (parameter3) of
 * the entries of the same actions.
 */
@Entity(name = "in.nic.pes.common.menu.pojo.MenuProfile")
@Table(schema = "pescommon", catalog = "pes")

@NamedNativeQueries(value = { @NamedNativeQuery(query = "select menu_id,parent_id,menu_name,action from pescommon.get_menu_fn() where action in (:parameter1) or menu_id in (select parent_id from pescommon.get_menu_fn() where action in (:parameter2)) or menu_id in (select p.parent_id from pescommon.get_menu_fn() p join pescommon.get_menu_fn() c on c.parent_id = p.menu_id where c.action in (:parameter3)) order by menu_id", name = "getMenu", resultClass = MenuProfile.class) })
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
