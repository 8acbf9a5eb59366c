/*
 * Supplies the Oracle thin-driver class name and the connection URL that the base connection
 * factory needs.
 */
package com.vmware.vdi.dbwrapper.servers.oracle;

import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.dbwrapper.connector.AbstractJDBCConnectionFactory;

/**
 * A class to create and connect to an Oracle database, inherits from AbstractJDBCConnectionFactory.
 *
 */
public class OracleJDBCConnectionFactory extends AbstractJDBCConnectionFactory {

	private static final int DEFAULT_PORT = 1521;

	/**
	 * A configured port of zero or below falls back to 1521.
	 */
	private Integer port() {
		if (config.getPort() > 0) {
			return (config.getPort());
		}

		return (DEFAULT_PORT);
	}

	@Override
	protected String getConnectionString() {
		// Example: with port unset and database ORCL, this gives jdbc:oracle:thin:@, then the
		// socket address string for the host and 1521, then :ORCL.
		return ("jdbc:oracle:thin:@"
				+ NetworkAddressUtil.buildSocketAddressString(config.getHostname(), port().intValue()) + ":" + config
				.getDatabaseName());
	}

	@Override
	protected String getDriverName() {
		return ("oracle.jdbc.OracleDriver");
	}

}
