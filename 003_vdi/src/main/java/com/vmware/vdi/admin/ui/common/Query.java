/*
 * Wraps a server-side query made through the view service's QueryService, keeping its id and the
 * page of results currently held. The constructors build a QueryDefinition from the entity type
 * and options, or take results already obtained. iterator() then walks those results page by page,
 * replacing the stored page on each getNext call, and close() deletes the server query. The page
 * and its position belong to the Query, so every iterator and getResults see the same paging
 * progress.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.ui.vlsi.ViewService;
import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryDefinition;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryFilter.Filter;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryResults;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryService;
import com.vmware.vim.vmomi.core.types.VmodlTypeMap;

import java.util.Iterator;

/**
 * Represents a query
 *
 */
public class Query implements AutoCloseable, Iterable {
    final QueryService queryService;
    final QueryId queryId;
    /**
     * Replaced by each page fetched during iteration, so getResults returns the latest page, not
     * the first.
     */
    QueryResults results;

    /**
     * These defaults apply only through the five-argument constructor; the one- and three-argument
     * constructors pass nulls and leave those values to the service.
     */
    public static final int DEFAULT_QUERY_LIMIT_SIZE = 1000;
    public static final int DEFAULT_QUERY_PAGE_SIZE = 50;
    public static final int DEFAULT_QUERY_STARTING_OFFSET = 0;
    /**
     * Used to turn a Java binding class into its VMODL type name.
     */
    private static final VmodlTypeMap typeMap = VmodlTypeMap.Factory.getTypeMap();


    private static QueryDefinition createDefinition(
            Class<?> queryEntityType,
            Filter filter, String sortBy,
            Boolean sortDescending,
            Integer startingOffset, Integer limit, Integer maxPageSize) {

        QueryDefinition qd = new QueryDefinition();

        // The definition carries the VMODL type name of the entity class, not its Java class name.
        qd.queryEntityType = typeMap.getVmodlType(queryEntityType).getTypeName();
        qd.filter = filter;
        qd.sortBy = sortBy;
        qd.sortDescending = sortDescending;
        qd.startingOffset = startingOffset;
        qd.limit = limit;
        qd.maxPageSize = maxPageSize;

        return qd;
    }

    public Query(ViewService viewService,
            Class<?> queryEntityType) {
        this(viewService, queryEntityType,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public Query(ViewService viewService,
            Class<?> queryEntityType,
            Filter filter) {
        this(viewService, queryEntityType,
                filter,
                null,
                null,
                null,
                null,
                null);
    }

    public Query(ViewService viewService,
            Class<?> queryEntityType,
            Filter filter,
            String  sortBy,
            Boolean sortDescending) {
        this.queryService = viewService.getQueryService();
        // Creating the query returns its first page right away, starting at offset 0, with up to
        // 1000 results in pages of 50.
        this.results = this.queryService.create(
                createDefinition(queryEntityType,
                        filter,
                        sortBy,
                        sortDescending,
                        DEFAULT_QUERY_STARTING_OFFSET,
                        DEFAULT_QUERY_LIMIT_SIZE,
                        DEFAULT_QUERY_PAGE_SIZE));
        // The query id comes from that first page, and both close and paging rely on it.
        this.queryId = this.results.id;
    }

    public Query(ViewService viewService,
            Class<?> queryEntityType,
            Filter filter,
            String sortBy,
            Boolean sortDescending,
            Integer startingOffset,
            Integer limit,
            Integer maxPageSize) {
        this.queryService = viewService.getQueryService();
        this.results = this.queryService.create(
                createDefinition(queryEntityType,
                        filter,
                        sortBy,
                        sortDescending,
                        startingOffset,
                        limit,
                        maxPageSize));
        this.queryId = this.results.id;
    }

    /**
     * Takes results obtained elsewhere without creating a new query; close still deletes the query
     * named by their id.
     */
    public Query(ViewService viewService,
            Class<?> queryEntityType,
            QueryResults existingResults) {
        this.queryService = viewService.getQueryService();
        this.results = existingResults;
        this.queryId = this.results.id;
    }

    public QueryResults getResults() {
        return this.results;
    }

    @Override
    public void close() {
        // Deletes the server-side query (none is open when the first page held every result);
        // iterating after this is not supported.
        if (this.queryId != null) {
            this.queryService.delete(this.queryId);
        }
    }


    // Walks the query results, fetching further pages from the query service as needed
    class QueryIterator implements Iterator {
        private Query query;
        /**
         * Position within the current page, reset to 0 whenever a new page is fetched.
         */
        private int index;


        QueryIterator(Query query) {
            this.query = query;
            this.index = 0;
        }

        @Override
        public boolean hasNext() {

            // have all of the entities been iterated over on the UI side?
            if (null == this.query.results.results
                    || this.index == this.query.results.results.length) {

                // if there is a next page (an open query with results remaining), then get it
                if (null != this.query.queryId && null != this.query.results.remainingCount
                        && this.query.results.remainingCount > 0) {
                    // With pages of 50, after the 50th next() the following hasNext call, if
                    // remainingCount is positive, fetches the next page and restarts at index 0.
                    this.query.results = this.query.queryService.getNext(this.query.queryId);
                    this.index = 0;
                    // A fetched page that is empty (no results array) ends iteration.
                    return null != this.query.results.results
                            && this.index < this.query.results.results.length;
                } else {
                    return false;
                }

            } else {
                return true;
            }
        }

        @Override
        public Object next() {
            // Does no bounds check of its own and relies on hasNext, which is also the step that
            // loads the next page.
            return this.query.results.results[this.index++];
        }
    }


    @Override
    public Iterator iterator() {
        // A new iterator starts at index 0 of whatever page is stored now, so after paging it
        // begins at the current page, not the first.
        return new QueryIterator(this);
    }
}
