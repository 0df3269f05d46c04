/*
 * Tests SwitchUnitFormValidator without a database by placing a UserCategory in a mock session and
 * giving the validator a UtilController by reflection. Each check builds a SwitchUnitForm from an
 * entity type string, a level-1 unit and a chosen unit, runs validateSwitchUnitForm, and reads the
 * binding result. Every rejection seen here lands on the typeOfUser field.
 */
package in.nic.pes.common.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import in.nic.pes.common.beans.AssignedUnit;
import in.nic.pes.common.beans.Category;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.controllers.UtilController;
import in.nic.pes.common.menu.form.SwitchUnitForm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.ui.ExtendedModelMap;
import org.springframework.validation.BeanPropertyBindingResult;

/**
 * The validator's rules on listed (not "all") units, which need no database.
 */
public class SwitchUnitFormValidatorTest {

	private final SwitchUnitFormValidator validator = new SwitchUnitFormValidator();
	private final MockHttpSession session = new MockHttpSession();

	/**
	 * Builds a unit marked listed; with no children its assigned units are null rather than an
	 * empty list.
	 */
	public static AssignedUnit unit(int code, boolean hasChild, AssignedUnit... children) {
		AssignedUnit unit = new AssignedUnit();
		unit.setEntityCode(code);
		unit.setEntityRelation("listed");
		unit.setEntityNameEnglish("District");
		unit.setUnitNameEnglish("Unit " + code);
		unit.setHasChild(hasChild);
		unit.setAssignedUnits(children.length == 0 ? null : Arrays.asList(children));
		return unit;
	}

	/**
	 * The category code and entity type make up the entity type string the form carries: category
	 * o with type 5 is selected as o_5.
	 */
	public static Category category(String code, int entityType, AssignedUnit... units) {
		Category category = new Category();
		category.setCategoryCode(code);
		category.setEntityTypeCode(entityType);
		category.setEntityTypeEnglish("Type " + entityType);
		category.setAssignedUnits(Arrays.asList(units));
		return category;
	}

	@Before
	public void setUp() {
		// The validator's utilController field is set by reflection because no Spring context
		// injects it here.
		ReflectionTestUtils.setField(validator, "utilController", new UtilController());
		UserCategory userCategory = new UserCategory();
		userCategory.setCategoryCode(27);
		userCategory.setCategoryName("State");
		// Two categories: o_5 with the leaves 5001 and 5002, and o_1 with unit 101, whose one
		// child is 7001.
		userCategory.setListCategory(Arrays.asList(category("o", 5, unit(5001, false), unit(5002, false)),
				category("o", 1, unit(101, true, unit(7001, false)))));
		// The validator looks up the user's categories under this session attribute name.
		session.setAttribute("UserCategory", userCategory);
	}

	private BeanPropertyBindingResult validate(String entityType, Integer level1, Integer assignedUnit)
			throws Exception {
		SwitchUnitForm form = new SwitchUnitForm();
		form.setEntityType(entityType);
		form.setLevel1(level1);
		form.setAssignedUnit(assignedUnit);
		BeanPropertyBindingResult errors = new BeanPropertyBindingResult(form, "switchUnitForm");
		// Each call gets a new form, binding result and model, so nothing carries over between
		// validations.
		validator.validateSwitchUnitForm(form, errors, new ExtendedModelMap(), session);
		return errors;
	}

	@Test
	public void acceptsOnlyAUnitOfTheLastList() throws Exception {
		// The chosen unit must come from the last list offered. 5002 is a leaf of o_5, and with
		// level1 101 under o_1 only its child 7001 passes. Choosing 7001 under o_5, or 101 itself,
		// is rejected.
		assertFalse(validate("o_5", null, 5002).hasErrors());
		assertFalse(validate("o_1", 101, 7001).hasErrors());
		assertEquals("typeOfUser", validate("o_5", null, 7001).getFieldError().getField());
		assertEquals("typeOfUser", validate("o_1", 101, 101).getFieldError().getField());
	}

	@Test
	public void rejectsAnEntityTypeOrLevelWithoutUnits() throws Exception {
		// The session has no g_1 category, and 102 is not a unit of o_1, so both fail even though
		// the chosen unit exists elsewhere.
		assertEquals("typeOfUser", validate("g_1", null, 5001).getFieldError().getField());
		assertEquals("typeOfUser", validate("o_1", 102, 7001).getFieldError().getField());
	}

}
