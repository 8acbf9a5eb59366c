package com.vmware.vdi.vlsi.client;

import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryDefinition;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.And;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Contains;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Equals;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Not;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.NotEquals;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Or;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.StartsWith;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryResults;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vim.binding.vmodl.DataObject;
import com.vmware.vim.vmomi.core.types.VmodlTypeMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A query across a database or other backing store. The results of the query
 * are fetched from the server page by page during iteration.
 *
 * Sample usage:
 *      <code>
 *          try (Query<ConnectionServerInfo> q = new Query<>(conn, ConnectionServerInfo.class)) {
 *              for (ConnectionServerInfo serverInfo : q) {
 *                  if (serverInfo.health.value == HealthValue.RED) {
 *                      System.out.println("There is something wrong with " + serverInfo.hostname);
 *                  }
 *              }
 *          }
 *      </code>
 *
 * @param <T> Type of objects returned
 */
public class Query<T extends DataObject> implements AutoCloseable, Iterable<T> {

    /**
     * Shared by all queries to map a DataObject class to its VMODL type name.
     */
    private static final VmodlTypeMap TYPE_MAP = VmodlTypeMap.Factory.getTypeMap();

    /** Maximum query page size */
    public static final int MAX_QUERY_PAGE_SIZE = 1000;

    private final QueryService querySvc;
    private final QueryId id;
    /**
     * Holds the current page. It is replaced on each fetch and shared by every iterator of this
     * query.
     */
    private QueryResults results;

    /**
     * The parameters of a query. This is essentially a parameter object.
     */
    public static class QueryControls {

        private CName<?> sortBy;
        private Boolean sortDescending;
        private Integer startingOffset;
        private Integer limit;
        private Integer maxPageSize;

        public CName<?> getSortBy() {
            return sortBy;
        }

        public void setSortBy(CName<?> sortBy) {
            this.sortBy = sortBy;
        }

        public Boolean getSortDescending() {
            return sortDescending;
        }

        public void setSortDescending(Boolean sortDescending) {
            this.sortDescending = sortDescending;
        }

        public Integer getStartingOffset() {
            return startingOffset;
        }

        public void setStartingOffset(Integer startingOffset) {
            this.startingOffset = startingOffset;
        }

        public Integer getLimit() {
            return limit;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public Integer getMaxPageSize() {
            return maxPageSize;
        }

        public void setMaxPageSize(Integer maxPageSize) {
            this.maxPageSize = maxPageSize;
        }
    }

    /**
     * A filter for a query. This is an opaque holder of filter parameters.
     * Filters are constructed in terms of CName; compile-time type checking
     * ensures that we never compare fields of different types.
     */
    public static class QueryFilter {
        private final Filter filter;

        private QueryFilter(Filter filter) {
            this.filter = filter;
        }

        /** Returns a filter that will only pass when all of the given filters pass. */
        public static QueryFilter and(Collection<QueryFilter> filters) {
            // The array is sized from size() and filled in iteration order, so an element with a
            // null QueryFilter throws NullPointerException here.
            Filter [] f = new Filter[filters.size()];
            int i = 0;
            for (QueryFilter qf : filters) {
                f[i++] = qf.filter;
            }
            return new QueryFilter(new And(f));
        }

        /** Returns a filter that will only pass when all of the given filters pass. */
        public static QueryFilter and(QueryFilter ... filters) {
            // Forwards the varargs as a list view, with the same order and duplicates.
            return and(Arrays.asList(filters));
        }

        /** Returns a filter that will only pass when one or more of the given filters pass. */
        public static QueryFilter or(Collection<QueryFilter> filters) {
            Filter [] f = new Filter[filters.size()];
            int i = 0;
            for (QueryFilter qf : filters) {
                f[i++] = qf.filter;
            }
            return new QueryFilter(new Or(f));
        }

        /** Returns a filter that will only pass when one or more of the given filters pass. */
        public static QueryFilter or(QueryFilter ... filters) {
            return or(Arrays.asList(filters));
        }

        /** Returns a new filter that will pass when the input filter does not pass. */
        public static QueryFilter not(QueryFilter filter) {
            return new QueryFilter(new Not(filter.filter));
        }

        /** Returns a filter that passes when the CName property's value is equal to the given value. */
        public static <T> QueryFilter equals(CName<T> cname, T value) {
            return new QueryFilter(new Equals(cname.cname(), value));
        }

        /** Returns a filter that passes when the CName property's value is <b>not</b> equal to the given value. */
        public static <T> QueryFilter notEquals(CName<T> cname, T value) {
            return new QueryFilter(new NotEquals(cname.cname(), value));
        }

        /** Returns a filter that passes when the CName property's value contains (as in a substring) the given value. */
        public static <T> QueryFilter contains(CName<T> cname, T value) {
            return new QueryFilter(new Contains(cname.cname(), value));
        }

        /** Returns a filter that passes when the CName property's value starts with (as in a substring) the given value. */
        public static <T> QueryFilter startsWith(CName<T> cname, T value) {
            return new QueryFilter(new StartsWith(cname.cname(), value));
        }
    }

    private static QueryDefinition createQueryDefn(Class<? extends DataObject> decl, QueryFilter filter, QueryControls controls) {
        QueryDefinition defn = new QueryDefinition();
        defn.queryEntityType = TYPE_MAP.getVmodlType(decl).getTypeName();
        // A null QueryFilter sends no filter.
        defn.filter = (filter == null) ? null : filter.filter;
        // With null controls, sort, offset, limit and page size are all left unset in the
        // definition.
        if (controls != null) {
            // A null sortBy sends no sort key.
            defn.sortBy = (controls.sortBy == null) ? null : controls.sortBy.cname();
            defn.sortDescending = controls.sortDescending;
            defn.startingOffset = controls.startingOffset;
            defn.limit = controls.limit;
            defn.maxPageSize = controls.maxPageSize;
        }
        return defn;
    }

    /**
     * Creates a new {@link Query}.
     *
     * @param conn Connection to run the query against
     * @param decl DataObject derivative to be returned
     */
    public Query(Connection conn, Class<T> decl) {
        this(conn, decl, null, null);
    }

    /**
     * Creates a new {@link Query} with filters.
     *
     * @param conn Connection to run the query against
     * @param decl DataObject derivative to be returned
     * @param filter Filter to filter results by
     */
    public Query(Connection conn, Class<T> decl, QueryFilter filter) {
        this(conn, decl, filter, null);
    }

    /**
     * Creates a new {@link Query} with filters and controls.
     *
     * @param conn Connection to run the query against
     * @param decl DataObject derivative to be returned
     * @param filter Filter to filter results by
     * @param controls Query control parameters
     */
    public Query(Connection conn, Class<T> decl, QueryFilter filter, QueryControls controls) {
        this.querySvc = conn.get(QueryService.class);
        // Creates the query on the server right away. The returned results hold the first page and
        // the id used to fetch later pages and to delete the query.
        this.results = this.querySvc.create(createQueryDefn(decl, filter, controls));
        this.id = results.id;
    }

    /**
     * Constructs a {@link Query} from existing {@link QueryResults}.
     */
    public Query(Connection conn, Class<T> decl, QueryResults results) {
        this.querySvc = conn.get(QueryService.class);
        this.results = results;
        // The id may be null, in which case iteration stops after this page and close() sends no
        // delete.
        this.id = results.id;
    }

    /** Closes this query. Must be called. */
    @Override
    public void close() {
        // Deletes the server-side query. Nothing is reset, so a second close sends a second
        // delete.
        if (id != null) {
            this.querySvc.delete(id);
        }
    }

    /** Returns an iterator for this Query. */
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            // The index is per iterator, but the page is shared. A new iterator therefore starts
            // at index 0 of the current page, not at the first page of the query.
            private int currentIndex = 0;

            @Override
            public boolean hasNext() {
                // if we reach the end, check if more results exist
                if (results.results != null && currentIndex == results.results.length) {
                    if (id == null) { // no more results
                        return false;
                    }

                    // Replaces the shared page. The server signals the end by returning a null
                    // results array.
                    results = querySvc.getNext(id);
                    currentIndex = 0;
                }

                return results.results != null;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                // Calling hasNext here may fetch the next page from the server.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }

                // The unchecked cast relies on the server returning entries of the requested type.
                return (T)results.results[currentIndex++];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    //////////////////////////////////////////////////
    //
    // Static query operations
    //
    //////////////////////////////////////////////////
    /**
     * A convenience method that runs a query and wraps its results in a {@link Query}.
     *
     * Sample usage:
     *      <code>
     *          for (ConnectionServerInfo serverInfo : Query.query(conn, ConnectionServerInfo.class, null, null)) {
     *              if (serverInfo.health.value != HealthValue.GREEN) {
     *                  System.out.println(serverInfo.hostname);
     *              }
     *          }
     *      </code>
     *
     * @param conn Connection to perform the request over
     * @param decl DataObject derivative to be returned
     * @param filter Filter to filter results by
     * @param controls Query control parameters
     * @return A {@link Query} over the returned results
     */
    @SuppressWarnings("resource")
    public static <T extends DataObject> Query<T> query(Connection conn, Class<T> decl, QueryFilter filter, QueryControls controls) {
        // Runs the query through query() rather than create(). The returned Query still owns the
        // server-side id, so the caller must close it, which is why the resource warning is
        // suppressed.
        QueryResults results = conn.get(QueryService.class).query(createQueryDefn(decl, filter, controls));
        return new Query<>(conn, decl, results);
    }

    /**
     * Returns the total count of results which match filter
     */
    public static int count(Connection conn, Class<? extends DataObject> decl, QueryFilter filter) {
        // Uses null controls, so the count request carries no sort, offset, limit or page size.
        return conn.get(QueryService.class).getCount(createQueryDefn(decl, filter, null));
    }
}
