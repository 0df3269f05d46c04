/*
 * Stand-in for the land-region directory and the user store, which this machine can't have:
 * (re)creates the database "pes" on localhost:5432 (user postgres), loads the module's schema and
 * sample-data.sql beside this file, and stores the sample user's privileges as a Java-serialized
 * UserPrivilegesForm in a large object. Run from the project's folder.
 */
package sampledata;

import in.nic.pes.common.beans.AssignedUnit;
import in.nic.pes.common.beans.Category;
import in.nic.pes.common.beans.LanguagePackage;
import in.nic.pes.common.beans.Role;
import in.nic.pes.common.beans.UserCategory;
import in.nic.pes.common.beans.UserPrivilegesForm;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * main drops and recreates pes through the postgres database, runs the schema and sample-data
 * scripts, then inserts one user_privilege row whose first two values are 1 and whose third is a
 * large object holding the serialized privileges. privileges builds its category tree from three
 * helpers. leaf sets the relation "listed" and gives one role unless roleId is 0. parent adds a
 * combo of children below a unit. all sets a unit's relation to "all", so all(101) is unit 0,
 * named All, with role 101.
 */
public class SampleDatabase {

	public static void main(String[] args) throws Exception {
		try (Connection connection = dataSource("postgres").getConnection()) {
			connection.createStatement().execute("drop database if exists pes with (force)");
			connection.createStatement().execute("create database pes");
		}
		try (Connection connection = dataSource("pes").getConnection()) {
			connection.createStatement().execute(read("src/main/resources/pes-schema.sql"));
			connection.createStatement().execute(read("stubs/sampledata/sample-data.sql"));
			PreparedStatement insert = connection.prepareStatement(
					"insert into pescommon.user_privilege values (?, ?, lo_from_bytea(0, ?))");
			insert.setInt(1, 1);
			insert.setLong(2, 1);
			insert.setBytes(3, serialize(privileges()));
			insert.executeUpdate();
		}
		System.out.println("Database pes loaded with the sample data.");
	}

	public static PGSimpleDataSource dataSource(String database) {
		PGSimpleDataSource dataSource = new PGSimpleDataSource();
		dataSource.setServerNames(new String[] { "localhost" });
		dataSource.setDatabaseName(database);
		dataSource.setUser("postgres");
		return dataSource;
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	static byte[] serialize(Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return bytes.toByteArray();
	}

	/** The sample user's privileges in application 1: one state user category (27). */
	static UserPrivilegesForm privileges() {
		List<Category> categories = new ArrayList<Category>();
		// departments: centre (all), state (listed), district and sub-district (listed, then all)
		categories.add(category("o", 4, "Centre Department", all(101)));
		categories.add(category("o", 5, "State Department", leaf(5001, "Department of Health", 101)));
		categories.add(category("o", 1, "District Department", parent(501, "North District", "District", 0,
				leaf(6001, "District Health Office North", 101)), all(parent(502, "South District", "District", 101))));
		categories.add(category("o", 2, "Sub District Department",
				parent(501, "North District", "District", 0, all(parent(5011, "Hill Tehsil", "Sub District", 101)),
						parent(5012, "River Tehsil", "Sub District", 0,
								leaf(6111, "Block Health Office River Tehsil", 101)))));
		// other organisations: type 6 (all), type 7 (listed)
		categories.add(category("o", 6, "Cooperative Society", all(105)));
		categories.add(category("o", 7, "Water Board", leaf(7201, "State Water Board", 105)));
		// rural: district (all), intermediate (all under 1001, listed under 1002), village
		categories.add(category("g", 1, "District Panchayat", all(102)));
		categories.add(category("g", 2, "Intermediate Panchayat",
				all(parent(1001, "North District Panchayat", "District Panchayat", 102)),
				parent(1002, "South District Panchayat", "District Panchayat", 0,
						leaf(1201, "Lake Block Panchayat", 102))));
		categories.add(category("g", 3, "Village Panchayat",
				all(parent(1001, "North District Panchayat", "District Panchayat", 0,
						parent(0, "All", "Block Panchayat", 102))),
				parent(1002, "South District Panchayat", "District Panchayat", 0,
						all(parent(1201, "Lake Block Panchayat", "Block Panchayat", 102)))));
		// urban (all) and traditional: type 6 (all), type 7 (listed)
		categories.add(category("g", 4, "Municipal Corporation", all(103)));
		categories.add(category("g", 6, "Autonomous Council", all(104)));
		categories.add(category("g", 7, "Village Council", leaf(3101, "Forest Village Council", 104)));

		UserCategory userCategory = new UserCategory();
		userCategory.setCategoryCode(27);
		userCategory.setCategoryName("Sample State");
		userCategory.setCategoryType("state");
		userCategory.setListCategory(categories);

		UserPrivilegesForm privileges = new UserPrivilegesForm();
		privileges.setApplicationId(1);
		privileges.setApplicationName("PES Common");
		privileges.setListLanguages(Arrays.asList(new LanguagePackage()));
		privileges.setListUserCategories(Arrays.asList(userCategory));
		return privileges;
	}

	static Category category(String code, int entityType, String name, AssignedUnit... units) {
		Category category = new Category();
		category.setCategoryCode(code);
		category.setEntityTypeCode(entityType);
		category.setEntityTypeEnglish(name);
		category.setEntityTypeLocal(name);
		category.setAssignedUnits(Arrays.asList(units));
		return category;
	}

	/** A unit with a further combo below it; roleId 0 gives it no roles. */
	static AssignedUnit parent(int code, String name, String entityName, int roleId, AssignedUnit... children) {
		AssignedUnit unit = leaf(code, name, roleId);
		unit.setEntityNameEnglish(entityName);
		unit.setEntityNameLocal(entityName);
		unit.setHasChild(true);
		unit.setAssignedUnits(children.length == 0 ? null : Arrays.asList(children));
		return unit;
	}

	static AssignedUnit leaf(int code, String name, int roleId) {
		AssignedUnit unit = new AssignedUnit();
		unit.setEntityCode(code);
		unit.setEntityRelation("listed");
		unit.setUnitNameEnglish(name);
		unit.setUnitNameLocal(name);
		if (roleId != 0) {
			Role role = new Role();
			role.setRoleid(roleId);
			unit.setListRole(Arrays.asList(role));
		}
		return unit;
	}

	/** The unit that stands for every unit of its kind. */
	static AssignedUnit all(AssignedUnit unit) {
		unit.setEntityRelation("all");
		return unit;
	}

	static AssignedUnit all(int roleId) {
		return all(leaf(0, "All", roleId));
	}

}
