/*
 * Builds one Hibernate SessionFactory when the class is first loaded and hands out one Session per
 * thread through a ThreadLocal. The factory registers the annotated lookup classes and takes its
 * dialect and datasource from the switchunit.properties resource on the classpath. Callers pair
 * currentSession with closeSession, usually in a finally block, so that the thread's slot is
 * emptied after each unit of work.
 */
package in.nic.pes.common.persistencecontext;

import in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode;
import in.nic.pes.common.functionpojo.GetDistrictNameForOrganisation;
import in.nic.pes.common.functionpojo.LocalBody;
import in.nic.pes.common.functionpojo.LocalBodyTypeDetails;
import in.nic.pes.common.functionpojo.OrganizationList;
import in.nic.pes.common.functionpojo.UlbLocalBody;
import in.nic.pes.common.menu.pojo.MenuProfile;
import in.nic.pes.common.menu.pojo.UserPesGroupSerializable;

import java.io.InputStream;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

public class HibernateSession {
	private static SessionFactory sessionFactory;
	public static final ThreadLocal<Session> session;

	static {

		AnnotationConfiguration cfg = new AnnotationConfiguration();

		cfg.addAnnotatedClass(UlbLocalBody.class);
		cfg.addAnnotatedClass(LocalBody.class);
		cfg.addAnnotatedClass(OrganizationList.class);
		cfg.addAnnotatedClass(MenuProfile.class);
		cfg.addAnnotatedClass(UserPesGroupSerializable.class);
		cfg.addAnnotatedClass(LocalBodyTypeDetails.class);
		cfg.addAnnotatedClass(GetDistrictNameForOrganisation.class);
		cfg.addAnnotatedClass(GetAllDistrictDepartmentByDistricCode.class);
		String dialect = null;
		String datasource = null;
		
		
		 try
	        {
			 
			    // If the resource is missing, inputStream is null and load throws. The catch only
			    // prints the exception, so dialect and datasource stay null.
			    InputStream inputStream = HibernateSession.class.getResourceAsStream("/switchunit.properties");  // input file handler
		        Properties properties = new Properties();  // properties object
		        properties.load(inputStream);  // loads the properties from inputStream
		        inputStream.close();
		        dialect = properties.getProperty("switchunit.dialect");
		        datasource=properties.getProperty("switchunit.datasource");  //retrieve value of propertyName
			
	        }
	        catch(Exception e)
	        {
	        	System.out.println("e=="+e);
	        }
		
		Properties p = new Properties();

		// Properties is a Hashtable, so a null dialect or datasource makes put throw, and class
		// initialization then fails.
		p.put("hibernate.dialect", dialect);

		
		p.put("hibernate.connection.datasource",datasource
		
					);

	

		cfg.setProperties(p);
		sessionFactory = cfg.buildSessionFactory();
		session = new ThreadLocal<>();
	}

	/**
	 * Opens a session only when this thread has none. Later calls on the same thread get that same
	 * session until closeSession runs.
	 */
	public static Session currentSession() throws HibernateException {
		Session s = session.get();
		if (s == null) {
			s = sessionFactory.openSession();
			session.set(s);
		}

		return s;
	}

	public static void closeSession() throws HibernateException {
		Session s = session.get();
		// The slot is cleared before close, so even if close throws, the next currentSession on
		// this thread opens a fresh session.
		session.set(null);
		if (s != null) {
			s.close();
		}
	}
}
