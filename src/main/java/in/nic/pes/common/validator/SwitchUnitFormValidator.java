/*
 * Checks that a submitted unit-switch form names an assigned unit that the session's unit lookup
 * offers. UtilController is asked for an assigned-unit string for the entity type with parent "0",
 * then for each filled level from 1 to 4, and each result overwrites the last. The unit ids parsed
 * from the final string must include the form's assigned unit. Every failure only sets one flag,
 * which ends in a single error on "typeOfUser"; validate itself only prints a line.
 */
package in.nic.pes.common.validator;

import in.nic.pes.common.controllers.UtilController;
import in.nic.pes.common.menu.form.SwitchUnitForm;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.Model;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component("switchUnitFormValidator")
public class SwitchUnitFormValidator implements Validator {

	@Autowired
	private UtilController utilController;

	public boolean supports(Class<?> clazz) {
		return SwitchUnitForm.class.isAssignableFrom(clazz);
	}

	public void validate(Object model, Errors errors) {
		System.out.println("Default Method");
	}

	public void validateSwitchUnitForm(Object object, Errors errors, Model model, HttpSession session) throws Exception {
		int invaliddata = 0;
		String cstring = null;
		SwitchUnitForm switchUnitForm = (SwitchUnitForm) object;
		// A null assigned unit becomes 0, and 0 must then be among the parsed ids to pass.
		int selectedAssignUnit = 0;
		if(switchUnitForm.getAssignedUnit() != null){
			selectedAssignUnit = switchUnitForm.getAssignedUnit();
		}
		
		int pid = 0;

		if (switchUnitForm.getEntityType() != null && switchUnitForm.getEntityType().length() > 0) {
			// An empty result flags the form, but the level lookups below still run and may
			// replace cstring.
			cstring = utilController.getAssignedUnit(model, session, switchUnitForm.getEntityType(), "0");
			System.out.println("cstring 0 =========" + cstring + "getEntityType" + switchUnitForm.getEntityType());
			if (cstring == null || cstring.length() <= 0) {
				invaliddata = 1;
			}
		}

		if (switchUnitForm.getLevel1() != null) {
			pid = switchUnitForm.getLevel1();
			// A NullPointerException from the lookup counts as invalid data instead of ending the
			// request.
			try {
				cstring = utilController.getAssignedUnit(model, session, switchUnitForm.getEntityType(), String.valueOf(pid));
				System.out.println("cstring 1 =========" + cstring + "Level 1=====" + switchUnitForm.getLevel1());
				if (cstring == null || cstring.length() <= 0) {
					invaliddata = 1;
				}
			} catch (NullPointerException npe) {
				invaliddata = 1;
			}
		}

		if (switchUnitForm.getLevel2() != null) {
			pid = switchUnitForm.getLevel2();
			try {
				cstring = utilController.getAssignedUnit(model, session, switchUnitForm.getEntityType(), String.valueOf(pid));
				System.out.println("cstring 2 =========" + cstring + "Level 2=====" + switchUnitForm.getLevel2());
				if (cstring == null || cstring.length() <= 0) {
					invaliddata = 1;
				}
			} catch (NullPointerException npe) {
				invaliddata = 1;
			}
		}

		if (switchUnitForm.getLevel3() != null) {
			pid = switchUnitForm.getLevel3();
			try {
				cstring = utilController.getAssignedUnit(model, session, switchUnitForm.getEntityType(), String.valueOf(pid));
				System.out.println("cstring 3 =========" + cstring + "Level 3=====" + switchUnitForm.getLevel3());
				if (cstring == null || cstring.length() <= 0) {
					invaliddata = 1;
				}
			} catch (NullPointerException npe) {
				invaliddata = 1;
			}
		}

		if (switchUnitForm.getLevel4() != null) {
			pid = switchUnitForm.getLevel4();
			try {
				cstring = utilController.getAssignedUnit(model, session, switchUnitForm.getEntityType(), String.valueOf(pid));
				System.out.println("cstring 4 =========" + cstring + "Level 4=====" + switchUnitForm.getLevel4());
				if (cstring == null || cstring.length() <= 0) {
					invaliddata = 1;
				}
			} catch (NullPointerException npe) {
				invaliddata = 1;
			}
		}

		// The "_" split puts any text before the first "_" at index 0, which the loop skips. For
		// example, "_12:A_15:B" gives ids 12 and 15, so assigned unit 15 passes and 20 fails. A
		// part before ":" that isn't a number throws NumberFormatException out of the method.
		if (cstring != null && cstring.length() > 0) {        // AUP : assignedUnit pair
			String[] au = cstring.split("_");
			String[] au2 = null;
			List<Integer> auids = new ArrayList<Integer>();
			for (int k = 1; k < au.length; k++) {
				au2 = au[k].split(":");
				auids.add(Integer.parseInt(au2[0]));
			}
			if (!auids.contains(selectedAssignUnit)) {
				System.out.println("Assign Unit IS NOT VALID");
				invaliddata = 1;
			}
		}

		// All failures above add just this one rejection, with code error.notvalid.submitteddata.
		if (invaliddata == 1) {
			errors.rejectValue("typeOfUser", "error.notvalid.submitteddata");
		}
	}
}
