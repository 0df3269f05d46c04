package in.nic.pes.common.resourcebundles;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads the module's resource bundles from the class path.
 */
public class PESResourceBundle {

	public static ResourceBundle getBundle(String baseName, Locale locale) {
		return ResourceBundle.getBundle(baseName, locale);
	}

}
