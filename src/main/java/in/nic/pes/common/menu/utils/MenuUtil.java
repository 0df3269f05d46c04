/*
 * Builds the set of forms and privileges a role may use from role XML stored in the database, and
 * can also write such XML to a file. getFormsAndPrivilege fetches the XML for an application and
 * parses it. It then walks from the first ApplicationDetails element to the Application child
 * matching the application id, then to the matching role under its roles child, and hands that
 * role to createForm. createForm reads each form under forms, with its privilage children, into
 * Form and Privilege objects. Attributes are read by position in each element's attribute map, not
 * by name.
 */
package in.nic.pes.common.menu.utils;

import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.menu.pojo.Privilege;
import in.nic.pes.common.persistencecontext.HibernateSession;
import in.nic.pes.common.resourcebundles.PESResourceBundle;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MenuUtil {

	public boolean createRoleXml(String string) throws IOException {
		// The target directory comes from the role key of the role resource bundle; the file is
		// always named role.xml.
		String xmlFilePath = PESResourceBundle.getBundle("role", Locale.ENGLISH).getObject("role").toString();
		PrintWriter pw = null;
		try {
			File file = new File(xmlFilePath, "role.xml");
			boolean flag = file.createNewFile();
			System.out.println("Role.xml is already exits ?" + flag);
			// PrintWriter on a File truncates an existing file, so the new content replaces any
			// earlier role.xml.
			pw = new PrintWriter(file);
			pw.write(string);
		} catch (IOException e) {
			System.out.println("Faild to create role.xml due to some reason " + e.getMessage());
			throw e;
		} finally {
			if (pw != null) {
				pw.close();
			}
			System.out.println("role.xml create successflly at location  " + xmlFilePath);
		}
		return true;
	}

	public Set<Form> getFormsAndPrivilege(int applicationId, int roleId) throws Exception {
		Session session = null;
		Transaction transaction = null;
		String xmlRecords = null;
		try {
			session = HibernateSession.currentSession();
			transaction = session.beginTransaction();
			// The XML is looked up by application id only; the role id is applied after parsing.
			Query query = session.createSQLQuery("select * from pescommon.get_rolexml_by_pesapp(:pesAppId)");
			query.setParameter("pesAppId", applicationId);

			if (query != null && query.list().size() > 0) {
				// The function's first row, turned to text and trimmed, is the whole XML document.
				xmlRecords = query.list().get(0).toString().trim();

			}
			if (xmlRecords != null && xmlRecords.length() > 0) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Do not resolve external entities from the stored XML
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setXIncludeAware(false);
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(xmlRecords));
				Document doc = builder.parse(is);
				NodeList nodeList = doc.getElementsByTagName("ApplicationDetails");
				System.out.println("ApplicationDetails Node found ......!");
				if (nodeList != null) {
					// Only the first ApplicationDetails element is searched, and its direct
					// children are the candidate Application nodes.
					Element element = (Element) nodeList.item(0);
					NodeList childList = element.getChildNodes();
					Node applicationNode = findNodeByAplicationId(childList, applicationId);
					if (applicationNode != null) {
						// The role is searched only inside the matched application node, so one
						// role id can mean different roles in different applications.
						Node roleNode = findNodeByRoleId(applicationNode, roleId);
						if (roleNode != null) {
							return createForm(roleNode);
						} else {
							throw new Exception("Role node with given roleId not found in role.xml . !");
						}
					} else {
						throw new Exception("Application node with given applicationId not found in role.xml . !");
					}
				} else {
					throw new Exception("application-details node not found in role.xml . !");
				}
			} else {
				throw new Exception("role.xml doesn't found!");
			}

		} catch (Exception e) {
			// Each missing level raises its own Exception, which lands here: the transaction is
			// rolled back and the same exception rethrown, while finally still closes the session.
			if (transaction != null) {
				transaction.rollback();
			}
			e.printStackTrace();
			throw e;
		} finally {
			HibernateSession.closeSession();
		}
	}

	/**
	 * Returns an empty set, never null, when the node has no children or no forms element.
	 */
	public Set<Form> createForm(Node node) {
		Set<Form> formList = new HashSet<Form>();
		if (node.hasChildNodes()) {
			NodeList nodeListOuter = node.getChildNodes();
			for (int j = 0; j < nodeListOuter.getLength(); j++) {
				// Every forms child is visited, so forms from several forms elements are merged
				// into one set.
				if (nodeListOuter.item(j).getNodeName().equalsIgnoreCase("forms")) {
					System.out.println("Forms Node Found ........!");
					if (nodeListOuter.item(j).hasChildNodes()) {
						NodeList nodeListInner = nodeListOuter.item(j).getChildNodes();
						for (int k = 0; k < nodeListInner.getLength(); k++) {
							if (nodeListInner.item(k).getNodeName().equalsIgnoreCase("form")) {
								Form form = new Form();
								// Attribute position decides the field: item 1 fills the form name
								// and item 0 the action, so a form element with fewer than two
								// attributes makes item(1) null and throws.
								form.setFormName(nodeListInner.item(k).getAttributes().item(1).getNodeValue());
								form.setAction(nodeListInner.item(k).getAttributes().item(0).getNodeValue());
								System.out.println("Name = " + nodeListInner.item(k).getAttributes().item(1).getNodeValue());
								System.out.println("Action  = " + nodeListInner.item(k).getAttributes().item(0).getNodeValue());
								// A form without child nodes keeps whatever privileges the Form
								// constructor set, since setPrivileges is then never called.
								if (nodeListInner.item(k).hasChildNodes()) {
									NodeList nodeListInner2 = nodeListInner.item(k).getChildNodes();
									List<Privilege> privilegeList = new ArrayList<Privilege>();
									for (int l = 0; l < nodeListInner2.getLength(); l++) {
										Privilege privilege;
										// The element name is matched case-insensitively against
										// the spelling privilage; for each match, item 0 is the
										// type and item 1 the action.
										if (nodeListInner2.item(l).getNodeName().equalsIgnoreCase("privilage")) {
											privilege = new Privilege();
											privilege.setAction(nodeListInner2.item(l).getAttributes().item(1)
													.getNodeValue());
											privilege.setType(nodeListInner2.item(l).getAttributes().item(0)
													.getNodeValue());
											privilegeList.add(privilege);
											System.out.println("Priviledge Node Found ........!");
											System.out.println("Priviledge type  = "
													+ nodeListInner2.item(l).getAttributes().item(0).getNodeValue());
											System.out.println("Priviledge Action  = "
													+ nodeListInner2.item(l).getAttributes().item(1).getNodeValue());
										}
									}
									form.setPrivileges(privilegeList);
								}
								formList.add(form);
							}
						}
					}
				}
			}
			return formList;
		}
		return formList;
	}

	/**
	 * Returns the last role element under a roles child whose first attribute parses to roleId, or
	 * null. A non-numeric first attribute throws NumberFormatException.
	 */
	public Node findNodeByRoleId(Node node, int roleId) {
		Node roleNode = null;
		if (node != null) {
			if (node.hasChildNodes()) {
				NodeList nodeListOuter = node.getChildNodes();
				for (int j = 0; j < nodeListOuter.getLength(); j++) {
					if (nodeListOuter.item(j).getNodeName().equalsIgnoreCase("roles")) {
						System.out.println("Roles Node Found ........!");
						if (nodeListOuter.item(j) != null) {
							if (nodeListOuter.item(j).hasChildNodes()) {
								NodeList nodeListInner = nodeListOuter.item(j).getChildNodes();
								for (int k = 0; k < nodeListInner.getLength(); k++) {
									if (nodeListInner.item(k).getNodeName().equalsIgnoreCase("role")) {
										// The first attribute is parsed as the role id, and a
										// later match replaces an earlier one, so with roles 3, 7,
										// 3 and roleId 3 the third element is returned.
										if (Integer.parseInt(nodeListInner.item(k).getAttributes().item(0).getNodeValue()) == roleId) {
											System.out.println("Role Node Found ........!");
											roleNode = nodeListInner.item(k);
											System.out.println("Role found with id = "
													+ nodeListInner.item(k).getAttributes().item(0).getNodeValue());
										}
									}
								}
							}
						}
					}
				}
				return roleNode;
			}
		}
		return roleNode;
	}

	public Node findNodeByAplicationId(NodeList nodeList, int aplicationId) {
		Node aplicationNode = null;
		for (int j = 0; j < nodeList.getLength(); j++) {
			if (nodeList.item(j).getNodeName().equalsIgnoreCase("Application")) {
				// Only direct children named Application are checked; as with roles, the last one
				// whose first attribute equals aplicationId wins, and a non-numeric first
				// attribute throws NumberFormatException.
				if (Integer.parseInt(nodeList.item(j).getAttributes().item(0).getNodeValue()) == aplicationId) {
					System.out.println("Application node found .... !");
					aplicationNode = nodeList.item(j);
				}
			}
		}
		return aplicationNode;
	}

}
