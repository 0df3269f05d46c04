package in.nic.pes.common;

import java.util.Properties;

import org.springframework.mock.jndi.SimpleNamingContextBuilder;

import sampledata.SampleDatabase;

/**
 * Binds the JNDI name of switchunit.properties to the sample database, which the build loads
 * before the tests.
 */
public class TestDatabase {

	@SuppressWarnings("deprecation")
	public static void bind() throws Exception {
		Properties properties = new Properties();
		properties.load(TestDatabase.class.getResourceAsStream("/switchunit.properties"));
		SimpleNamingContextBuilder.emptyActivatedContextBuilder()
				.bind(properties.getProperty("switchunit.datasource"), SampleDatabase.dataSource("pes"));
	}

}
