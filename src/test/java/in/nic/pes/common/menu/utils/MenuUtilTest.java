/*
 * Exercises MenuUtil's application and role lookups and its form building on an inline role XML,
 * parsed with the JDK DOM parser so that no database is needed. The same XML is parsed a second
 * time with its newlines removed. This shows the lookups give the same result whether or not
 * whitespace text nodes sit between the elements.
 */
package in.nic.pes.common.menu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.nic.pes.common.menu.pojo.Form;

import java.io.StringReader;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * MenuUtil's reading of a role XML, without the database.
 */
public class MenuUtilTest {

	/**
	 * The newlines put whitespace text nodes between elements, which the lookups must step over.
	 * The first Application has id 2, so a search for id 1 has to pass it. Privileges are spelled
	 * privilage, the element name MenuUtil reads.
	 */
	private static final String XML = "<ApplicationDetails>\n<Application id=\"2\"/>\n<Application id=\"1\" name=\"PES\">\n"
			+ "<roles>\n<role id=\"10\">\n<forms>\n<form action=\"a.do\" name=\"Form A\">\n"
			+ "<privilage type=\"Add\" url=\"a.do\"/>\n<privilage type=\"View\" url=\"av.do\"/>\n</form>\n"
			+ "<form action=\"b.do\" name=\"Form B\"/>\n</forms>\n</role>\n<role id=\"11\"/>\n</roles>\n</Application>\n"
			+ "</ApplicationDetails>";

	private final MenuUtil menuUtil = new MenuUtil();

	@Test
	public void readsTheFormsAndPrivilegesOfARole() throws Exception {
		NodeList applications = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(XML))).getDocumentElement().getChildNodes();
		// Id 1 is the second Application element, found past the id 2 one and the text nodes.
		Node application = menuUtil.findNodeByAplicationId(applications, 1);
		assertEquals("PES", application.getAttributes().getNamedItem("name").getNodeValue());
		// Ids that are absent give null rather than an exception: there is no application 3, and
		// application 1 has no role 12.
		assertNull(menuUtil.findNodeByAplicationId(applications, 3));
		assertNull(menuUtil.findNodeByRoleId(application, 12));

		// Form B has no privilage children, and the else branch below checks that its privileges
		// stay null, not an empty list.
		Set<Form> forms = menuUtil.createForm(menuUtil.findNodeByRoleId(application, 10));
		assertEquals(2, forms.size());
		for (Form form : forms) {
			if (form.getAction().equals("a.do")) {
				assertEquals("Form A", form.getFormName());
				assertEquals(2, form.getPrivileges().size());
				assertEquals("Add", form.getPrivileges().get(0).getType());
				assertEquals("av.do", form.getPrivileges().get(1).getAction());
			} else {
				assertEquals("Form B", form.getFormName());
				assertNull(form.getPrivileges());
			}
		}
		// Role 11 has no forms element, which gives an empty set rather than null.
		assertEquals(0, menuUtil.createForm(menuUtil.findNodeByRoleId(application, 11)).size());

		Node unspaced = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(XML.replace("\n", "")))).getDocumentElement().getLastChild();
		assertEquals(2, menuUtil.createForm(menuUtil.findNodeByRoleId(unspaced, 10)).size());
	}

}
