package in.nic.pes.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean for one user category: its code (the state code of a state user), its name,
 * its type ("state" or "center") and the categories of entity types under it.
 */
public class UserCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer categoryCode;
	private String categoryName;
	private String categoryType;

	private List<Category> listCategory;

	public Integer getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(Integer categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public List<Category> getListCategory() {
		return listCategory;
	}

	public void setListCategory(List<Category> listCategory) {
		this.listCategory = listCategory;
	}

}
