/*
 * Stand-in for the SQL Server JDBC driver (the events database). It takes the jdbc:sqlserver: URLs
 * the database wrapper builds and hands each connection on to an H2 database in MSSQLServer mode:
 * one database per server, port and database name. The H2 location comes from the system property
 * sqlserver.h2.url (a JDBC URL prefix such as jdbc:h2:file:/var/lib/events/ or
 * jdbc:h2:tcp://localhost/~/; default jdbc:h2:mem:, kept for the life of the process). H2 checks
 * the user and password: the first connection to a database creates it with its credentials.
 * What SQL Server accepts and H2 does not is bridged here: a statement prepared before the tables
 * it names exist (SQL Server prepares on first execution; H2 at once, so such a statement is
 * prepared again on first use), table types in any case in DatabaseMetaData.getTables, and
 * T-SQL's "DELETE alias FROM table AS alias".
 */
package com.microsoft.sqlserver.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLServerDriver implements Driver {

   private static final String PREFIX = "jdbc:sqlserver:";
   public static final String H2_URL_PROPERTY = "sqlserver.h2.url";
   private static final String H2_SETTINGS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE"
         + ";CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=VALUE";

   /** T-SQL "DELETE alias FROM table AS alias", which H2 takes as "DELETE FROM table AS alias". */
   private static final Pattern DELETE_ALIAS = Pattern.compile(
         "(?i)\\bDELETE\\s+(\\w+)\\s+FROM\\s+(\\S+)\\s+AS\\s+(\\w+)");

   private static final org.h2.Driver h2 = new org.h2.Driver();

   static {
      try {
         DriverManager.registerDriver(new SQLServerDriver());
      } catch (SQLException e) {
         throw new ExceptionInInitializerError(e);
      }
   }

   @Override
   public boolean acceptsURL(String url) {
      return url != null && url.startsWith(PREFIX);
   }

   @Override
   public Connection connect(String url, Properties info) throws SQLException {
      if (!acceptsURL(url)) {
         return null;
      }
      Properties props = new Properties();
      if (info != null) {
         props.putAll(info);
      }
      // jdbc:sqlserver://host[:port][;name=value]...
      String rest = url.substring(PREFIX.length());
      if (rest.startsWith("//")) {
         rest = rest.substring(2);
      }
      String[] parts = rest.split(";");
      String host = "localhost";
      String port = "1433";
      String database = "master";
      if (parts.length > 0 && !parts[0].isEmpty()) {
         String hostPort = parts[0];
         int colon = hostPort.lastIndexOf(':');
         if (colon > 0 && hostPort.indexOf(':') == colon) {
            host = hostPort.substring(0, colon);
            port = hostPort.substring(colon + 1);
         } else {
            host = hostPort;
         }
      }
      // Only serverName, port/portNumber, databaseName/database, user and password are read here.
      // Every other connection property the real driver honours is dropped.
      for (int i = 1; i < parts.length; i++) {
         int eq = parts[i].indexOf('=');
         if (eq <= 0) {
            continue;
         }
         String name = parts[i].substring(0, eq).trim().toLowerCase(Locale.ROOT);
         String value = parts[i].substring(eq + 1).trim();
         if (name.equals("servername")) {
            host = value;
         } else if (name.equals("port") || name.equals("portnumber")) {
            port = value;
         } else if (name.equals("databasename") || name.equals("database")) {
            database = value;
         } else if (name.equals("user") || name.equals("password")) {
            props.setProperty(name, value);
         }
      }
      String base = System.getProperty(H2_URL_PROPERTY, "jdbc:h2:mem:");
      String name = (host + "_" + port + "_" + database).replaceAll("[^A-Za-z0-9_]", "_");
      String h2Url = base + name + H2_SETTINGS + (base.startsWith("jdbc:h2:mem:") ? ";DB_CLOSE_DELAY=-1" : "");
      return wrap(Connection.class, h2.connect(h2Url, props));
   }

   static String translate(String sql) {
      if (sql == null) {
         return null;
      }
      Matcher m = DELETE_ALIAS.matcher(sql);
      StringBuffer out = new StringBuffer();
      while (m.find()) {
         if (m.group(1).equalsIgnoreCase(m.group(3))) {
            m.appendReplacement(out, Matcher.quoteReplacement(
                  "DELETE FROM " + m.group(2) + " AS " + m.group(3)));
         }
      }
      m.appendTail(out);
      return out.toString();
   }

   /**
    * Wraps a connection, statement or metadata object so SQL text passes through translate() and
    * getTables takes table types in any case; what it hands out is wrapped in turn.
    */
   @SuppressWarnings("unchecked")
   static <T> T wrap(Class<T> type, final Object target) {
      if (target == null) {
         return null;
      }
      return (T) Proxy.newProxyInstance(SQLServerDriver.class.getClassLoader(),
            new Class<?>[] { type }, new InvocationHandler() {
               @Override
               public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                  String name = method.getName();
                  if (args != null && args.length > 0 && args[0] instanceof String
                        && (name.startsWith("prepare") || name.startsWith("execute")
                              || name.equals("addBatch") || name.equals("nativeSQL"))) {
                     args[0] = translate((String) args[0]);
                  }
                  if (name.equals("getTables") && args != null && args[3] instanceof String[]) {
                     String[] types = ((String[]) args[3]).clone();
                     for (int i = 0; i < types.length; i++) {
                        types[i] = types[i] == null ? null : types[i].toUpperCase(Locale.ROOT);
                     }
                     args[3] = types;
                  }
                  Object result;
                  Class<?> returns = method.getReturnType();
                  try {
                     result = method.invoke(target, args);
                  } catch (InvocationTargetException e) {
                     if (name.startsWith("prepare") && e.getCause() instanceof SQLException) {
                        return deferred(returns, target, method, args);
                     }
                     throw e.getCause();
                  }
                  if (returns == CallableStatement.class || returns == PreparedStatement.class
                        || returns == Statement.class || returns == DatabaseMetaData.class) {
                     return wrap(returns, result);
                  }
                  if (returns == Connection.class) {
                     return proxy instanceof Connection ? proxy : result;
                  }
                  return result;
               }
            });
   }

   /**
    * A statement H2 could not prepare yet: parameters set on it are kept and the statement is
    * prepared, and given them, when it is first used otherwise.
    */
   @SuppressWarnings("unchecked")
   static <T> T deferred(final Class<T> type, final Object connection, final Method prepare,
         final Object[] prepareArgs) {
      return (T) Proxy.newProxyInstance(SQLServerDriver.class.getClassLoader(),
            new Class<?>[] { type }, new InvocationHandler() {
               private Object real = null;
               private boolean closed = false;
               private final List<Object[]> calls = new ArrayList<Object[]>();

               @Override
               public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                  String name = method.getName();
                  if (real == null) {
                     if (name.equals("close")) {
                        closed = true;
                        return null;
                     }
                     if (name.equals("isClosed")) {
                        return closed;
                     }
                     if (name.equals("clearParameters")) {
                        calls.clear();
                        return null;
                     }
                     if (name.startsWith("set")) {
                        calls.add(new Object[] { method, args });
                        return null;
                     }
                     if (closed) {
                        throw new SQLException("Statement is closed");
                     }
                     try {
                        real = wrap(type, prepare.invoke(connection, prepareArgs));
                        for (Object[] call : calls) {
                           ((Method) call[0]).invoke(real, (Object[]) call[1]);
                        }
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                  }
                  try {
                     return method.invoke(real, args);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }
               }
            });
   }

   @Override
   public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
      // Empty here, while the real driver lists the connection properties it takes.
      return new DriverPropertyInfo[0];
   }

   @Override
   public int getMajorVersion() {
      // Fixed at 1.0 here, while the real driver reports its own version.
      return 1;
   }

   @Override
   public int getMinorVersion() {
      return 0;
   }

   @Override
   public boolean jdbcCompliant() {
      // false here, while the real driver reports true.
      return false;
   }

   @Override
   public Logger getParentLogger() throws SQLFeatureNotSupportedException {
      // Throws here, while the real driver returns its java.util.logging logger.
      throw new SQLFeatureNotSupportedException();
   }
}
