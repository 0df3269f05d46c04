/*
 * Data access for the menu layer, where each method opens a session through
 * HibernateSession.currentSession and closes it in a finally block. loadUserPrivileges turns a
 * stored serialized privilege object into a UserPrivilegesForm, getMenuList looks up MenuProfile
 * rows for the actions of a set of forms, and getUserId maps a user name to its numeric id.
 */
package in.nic.pes.common.menu.utils;

import in.nic.pes.common.beans.UserPrivilegesForm;
import in.nic.pes.common.menu.pojo.Form;
import in.nic.pes.common.menu.pojo.MenuProfile;
import in.nic.pes.common.menu.pojo.UserPesGroupSerializable;
import in.nic.pes.common.persistencecontext.HibernateSession;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class MenuService {

	@SuppressWarnings("unchecked")
	public UserPrivilegesForm loadUserPrivileges(int appId, int userId) throws Exception {
		Session session = null;
		Transaction transaction = null;
		UserPrivilegesForm userPrivilegesForm = null;
		List<UserPesGroupSerializable> list = null;
		UserPesGroupSerializable userPesGroupSerializable = null;

		try {
			session = HibernateSession.currentSession();
			transaction = session.beginTransaction();
			System.out.println("Got connection ..........................?  " + session.isConnected());
			Query q = session.getNamedQuery("getUserPrivileges");

			q.setParameter("pesApplicationId", appId);
			q.setParameter("userId", userId);
			list = q.list();
			if (list != null && list.size() > 0) {
				// Only the first row is used; with no rows the method returns null.
				userPesGroupSerializable = list.get(0);
				byte[] buf = userPesGroupSerializable.getUserObject();

				// DESERIALIZE OBJECT FROM BYTE ARRAY
				ObjectInputStream objectIn = new ObjectInputStream(new ByteArrayInputStream(buf));
				// Standard Java deserialization: the bytes must hold a UserPrivilegesForm written
				// by ObjectOutputStream, or readObject or the cast throws and the transaction is
				// rolled back.
				userPrivilegesForm = (UserPrivilegesForm) objectIn.readObject();
				System.out.println("User Privileges found . !");
				System.out.println("userPrivilegesForm = " + userPrivilegesForm.getApplicationName());
			} else {
				System.out.println("User Privileges not found . !");
			}

			transaction.commit();
		} catch (Exception e) {
			// The transaction is still null if getting the session or beginning the transaction
			// failed.
			if (transaction != null) {
				transaction.rollback();
			}
			e.printStackTrace();
			throw e;
		} finally {
			HibernateSession.closeSession();
		}
		return userPrivilegesForm;
	}

	@SuppressWarnings("unchecked")
	public List<MenuProfile> getMenuList(Set<Form> formList) throws Exception {
		Session session = null;
		List<MenuProfile> menuProfileList = null;
		List<String> formActions = new ArrayList<String>();
		try {
			session = HibernateSession.currentSession();

			// Only the action of each form is kept, in the set's iteration order; the names are
			// just printed.
			for (Form f : formList) {
				System.out.println("From name = " + f.getFormName());
				System.out.println("Action = " + f.getAction());
				formActions.add(f.getAction());
			}

			Query q = session.getNamedQuery("getMenu");

			// The same action list is bound to all three list parameters of the getMenu query.
			q.setParameterList("parameter1", formActions);
			q.setParameterList("parameter2", formActions);
			q.setParameterList("parameter3", formActions);

			menuProfileList = q.list();
			System.out.println("DAO memu list size =  " + menuProfileList.size());

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			HibernateSession.closeSession();
		}
		return menuProfileList;
	}

	@SuppressWarnings("unchecked")
	public Integer getUserId(String userName) {
		Session session = null;
		try {
			session = HibernateSession.currentSession();
			System.out.println("Got connection ..........................?  " + session.isConnected());
			Query query = session.createSQLQuery("select * from pescommon.get_user_id(:userName)");
			query.setParameter("userName", userName);
			List<Object> list = query.list();
			if (list != null) {
				// The function's result comes back as a BigInteger and is narrowed to int; any
				// exception, including one from an empty result, is printed and the method returns
				// 0.
				BigInteger id = (BigInteger) list.get(0);
				return id.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			HibernateSession.closeSession();
		}
		return 0;
	}

}
