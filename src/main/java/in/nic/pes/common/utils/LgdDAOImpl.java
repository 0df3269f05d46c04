/*
 * Runs named and native SQL queries through the per-thread Hibernate session and returns the rows
 * as lookup objects. Each query method takes the thread's session from
 * HibernateSession.currentSession and runs one query. It closes the session in its finally block,
 * so no session outlives a call. All but getLocalBodyList wrap the query in a transaction that is
 * committed on success and rolled back on failure. Errors are printed; getLandRegionName and
 * getParentLocalBodyList rethrow, while the others return null, or in the case of
 * getAllDistrictDepartment a list.
 */
package in.nic.pes.common.utils;

import in.nic.pes.common.functionpojo.GetAllDistrictDepartmentByDistricCode;
import in.nic.pes.common.functionpojo.GetDistrictNameForOrganisation;
import in.nic.pes.common.functionpojo.LocalBody;
import in.nic.pes.common.functionpojo.LocalBodyTypeDetails;
import in.nic.pes.common.functionpojo.OrganizationList;
import in.nic.pes.common.functionpojo.UlbLocalBody;
import in.nic.pes.common.persistencecontext.HibernateSession;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class LgdDAOImpl implements LgdDAO {

	/**
	 * Holds the instance last built by getOblect; no other code in this class reads it.
	 */
	private static LgdDAO lgdDAO = null;
	
	/**
	 * Each call builds a new LgdDAOImpl and stores it in lgdDAO, so two calls return two distinct
	 * instances.
	 */
	public static LgdDAO getOblect()
	{
		lgdDAO =  new LgdDAOImpl();
		return lgdDAO;
	}
	

	@Override
	public String getLandRegionName(Integer landRegionId, String level,String language)
			throws Exception {
		
		Session session = null;
		Transaction tx = null;
		
		try {
			session = HibernateSession.currentSession();
			tx = session.beginTransaction();

			// Calls the database function lgd.get_land_region_name_fn through a native query, so
			// the rows come back as plain values rather than mapped entities.
			Query query = session.createSQLQuery("select * from lgd.get_land_region_name_fn(:landRegionId, :level, :language)");
			query.setParameter("landRegionId", landRegionId);
			query.setParameter("level", level);
			query.setParameter("language", language);
			
			List<Object> list = query.list();

			// The commit comes before the empty check, so the null return below still commits the
			// transaction.
			tx.commit();

			if (list == null || list.isEmpty()) {
				return null;
			}
			// Only the first row is used, cast to String; any further rows are ignored.
			return (String)list.get(0);
		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();
			// Rethrows the original exception after the rollback; the finally block still closes
			// the session.
			throw e;
		} finally {
			HibernateSession.closeSession();
		}
	
	}
	@Override
	public List<LocalBodyTypeDetails> getLocalBodyTypeByParentId(Integer lbcode) {
		System.out
				.println("Inside LgdDAO.getLocalBodyTypeByParentId() method .........................."
						+ lbcode);
		List<LocalBodyTypeDetails> localBodyTypeList = null;

		Session session = null;

		Transaction tx = null;

		try {
			session = HibernateSession.currentSession();

			tx = session.beginTransaction();

			Query q = null;
			System.out.println("Got connection ..........................?  "
					+ session.isConnected());

			// A null lbcode leaves q null, so q.list() throws, and the catch rolls back and
			// returns null.
			if (lbcode != null) {
				q = session.getNamedQuery("GetLocalBodyType");
				q.setParameter("localBodyCode", lbcode);

			}
			// q.list() returns a raw List, so this cast is unchecked and the row types are not
			// verified here.
			localBodyTypeList = (List<LocalBodyTypeDetails>) q.list();
			tx.commit();

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();

			// Returning from the catch means a caller gets null both for a failed query and for a
			// null lbcode.
			return null;
		} finally {
			HibernateSession.closeSession();

		}
		return localBodyTypeList;
	}

	@Override
	public List<GetDistrictNameForOrganisation> getDistricts(Integer statecode) {
		System.out
				.println("Inside LgdDAO.getDistricts() method .........................."
						+ statecode);
		List<GetDistrictNameForOrganisation> districtList = null;

		Session session = null;

		Transaction tx = null;

		try {
			session = HibernateSession.currentSession();

			tx = session.beginTransaction();

			Query q = null;
			System.out.println("Got connection ..........................?  "
					+ session.isConnected());

			// As in getLocalBodyTypeByParentId, a null statecode leaves q null and ends in the
			// catch with a null return.
			if (statecode != null) {
				q = session.getNamedQuery("GetDistrictList");
				q.setParameter("stateCode", statecode);

			}
			districtList = (List<GetDistrictNameForOrganisation>) q.list();
			tx.commit();

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();

			return null;
		} finally {
			HibernateSession.closeSession();

		}
		return districtList;
	}

	@Override
	public List<OrganizationList> getOrganizationList(String level,Integer stateCode) {
		System.out
				.println("Inside LgdDAO.getOrganizationList() method .........................."
						+ stateCode);
		List<OrganizationList> organizationList = null;

		Session session = null;

		Transaction tx = null;

		try {
			session = HibernateSession.currentSession();

			tx = session.beginTransaction();

			Query q = null;
			System.out.println("Got connection ..........................?  "
					+ session.isConnected());

			// A null stateCode picks the centre-level query, which binds only level. Otherwise
			// both level and stateCode are bound.
			if (stateCode == null) {
				q = session.getNamedQuery("organizationListByCenter");
				q.setParameter("Level", level);
			} else {
				q = session.getNamedQuery("organizationListByStateId");
				q.setParameter("Level", level);
				q.setParameter("stateCode", stateCode);
			}
			organizationList = (List<OrganizationList>) q.list();
			tx.commit();

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();

			return null;
		} finally {
			HibernateSession.closeSession();
		}
		return organizationList;
	}

	@Override
	public List<OrganizationList> getOrganizationListByOrgType(Integer orgType,String levelSymbol,Integer levelCode) {
		System.out
				.println("Inside LgdDAO.getOrganizationListByOrgType() method .........................."
						+ orgType);
		List<OrganizationList> organizationList = null;

		Session session = null;

		Transaction tx = null;

		try {
			session = HibernateSession.currentSession();

			tx = session.beginTransaction();

			Query q = null;

			// A null levelCode picks the centre-level query, which binds only the type and the
			// level symbol.
			if (levelCode == null) {
				q = session.getNamedQuery("GetAllAssignedUnitsByOrgTypForCenter");
				q.setParameter("entityId", orgType);
				q.setParameter("levelSymbol", levelSymbol);
			} else {
				// This query takes orgType under the name landReasonCode rather than entityId and
				// adds levelCode. For example, orgType 3, levelSymbol "D" and levelCode 5 bind all
				// three values.
				q = session.getNamedQuery("GetAllAssignedUnitsByOrgTyp");
				q.setParameter("landReasonCode", orgType);
				q.setParameter("levelSymbol", levelSymbol);
				q.setParameter("levelCode", levelCode);
			}
			organizationList = (List<OrganizationList>) q.list();
			tx.commit();

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();

			return null;
		} finally {
			HibernateSession.closeSession();
		}
		return organizationList;
	}

	@Override
	public List<UlbLocalBody> getULBListByStateCode(Integer stateCode) {
		System.out
				.println("Inside LgdDAO.getULBListByStateCode method .........................."
						+stateCode);
		List<UlbLocalBody> ulbLocalBodyList = null;
		Session session = null;
		Transaction tx = null;

		try {
			session = HibernateSession.currentSession();
			tx = session.beginTransaction();
			Query query = null;
			System.out
					.println("Got connection ..........................?  "
							+ session.isConnected());
			// There is no null branch here: stateCode is bound as given, even when it is null.
			query = session.getNamedQuery("getULbByStateCode");
			query.setParameter("stateCode", stateCode);
			ulbLocalBodyList = (List<UlbLocalBody>) query.list();
			tx.commit();
			System.out.println("ulbLocalBodyList size = "
					+ ulbLocalBodyList.size());

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();
			return null;
		} finally {
			HibernateSession.closeSession();
		}
		return ulbLocalBodyList;

	}

	/**
	 * Returns null on failure. The int parentId is bound directly as the query parameter.
	 */
	@Override
	public List<LocalBody> getParentwiseLbList(int parentId)
	{

		System.out
				.println("Inside getParentwiseLbList() method ..........................where parent id is ="
						+ parentId);

		Session session = null;
		Transaction tx = null;
		List<LocalBody> list = null;

		try 
		{
			session = HibernateSession.currentSession();
			tx = session.beginTransaction();
			System.out.println("Got connection ..........................?  "
					+ session.isConnected());

			Query q = session.getNamedQuery("parentwiselblist");
			q.setParameter("parent_Id", parentId);

			list = (List<LocalBody>) q.list();

			tx.commit();

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();
			return null;

		} finally {
			HibernateSession.closeSession();
		}
		return list;
	}
	
	@Override
	public List<LocalBody> getParentLocalBodyList(int localbodyId)
			throws Exception {

		Session session = null;
		Transaction tx = null;
		List<LocalBody> list = null;

		try {
			session = HibernateSession.currentSession();
			tx = session.beginTransaction();
			// Unlike getParentwiseLbList, a failure here is rethrown after the rollback, which
			// matches the throws clause.
			Query q = session.getNamedQuery("parentlblist");
			q.setParameter("parentlb_Id", localbodyId);

			list = (List<LocalBody>) q.list();

			tx.commit();

		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();
			throw e;

		} finally {
			HibernateSession.closeSession();
		}
		
		return list;
	}

	@Override
	public List<LocalBody> getLocalBodyList(int levelId,int stateId)
	{
		System.out
			.println("Inside getLocalBodyList() method ..........................where parent id is ="
					+ stateId+"and Level is "+levelId);

	Session session = null;
	
	List<LocalBody> list = null;
	
	try 
	{
		// No transaction is begun in this method, so the catch has nothing to roll back and the
		// query runs outside an explicit transaction.
		session = HibernateSession.currentSession();
		
		System.out.println("Get connection ..........................?  "
				+ session.isConnected());

		Query q = session.getNamedQuery("localbodyListByLevelAndStateId");
		q.setParameter("level_Id", levelId);
		q.setParameter("state_Id", stateId);

		list = (List<LocalBody>) q.list();

		

	} catch (Exception e) {
		
		e.printStackTrace();
		return null;

	} finally {
		// Runs on both the normal path and the null-returning path, so the thread's session slot
		// is always emptied.
		HibernateSession.closeSession();
	}
	return list;
}

	public static void main(String args[])
	{
	
	}
	@Override
	public List<GetAllDistrictDepartmentByDistricCode> getAllDistrictDepartment(
			Integer entityType, String level, Integer parentId) {
		Session session = null;
		Transaction tx = null;
		// A failure before query.list() completes returns this empty list from the catch. A
		// failure at commit returns the rows already fetched.
		List<GetAllDistrictDepartmentByDistricCode> list = new ArrayList<>();

		try {
			session = HibernateSession.currentSession();
			tx = session.beginTransaction();

			Query query = session
					.getNamedQuery("getAllDistrictDepartment");
			// entity type is always 2, whatever entityType is passed
			query.setParameter("Entitytype", 2);
			// Only the first character of level is bound; for example, "DIST" binds 'D'. A null or
			// empty level throws here, and the catch returns the empty list.
			query.setParameter("entitylevel", level.charAt(0));
			query.setParameter("districtCode", parentId);
			
			
			list = (List<GetAllDistrictDepartmentByDistricCode>) query.list();

			tx.commit();

			if (list == null) {
				return null;
			}

			return list;
		} catch (Exception e) {
			if (tx != null) {
				tx.rollback();
			}
			e.printStackTrace();
			// The catch returns the list instead of null, unlike the other lookups.
			return list;
		} finally {
			HibernateSession.closeSession();

		}

	}



	}
