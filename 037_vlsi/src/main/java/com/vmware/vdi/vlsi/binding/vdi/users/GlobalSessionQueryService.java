package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.QueryId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryResults;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version3;
import com.vmware.vdi.vlsi.binding.vdi.version.version30;
import com.vmware.vdi.vlsi.binding.vdi.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * API for querying global session data
 */
@fullyQualifiedVmodlName("vdi.users.GlobalSessionQueryService")
@managed
@versionClass(value=version1.class)
@wsdlName("GlobalSessionQueryService")
public interface GlobalSessionQueryService extends ManagedObject
{

   /**
    * Preferred entry point for session queries, tagged with version3, later than the version1
    * query methods below. The first page arrives through _returnValue, not as a return value.
    * Further pages come from getNext with the QueryId of that result. Each query should be closed
    * with delete, whether or not every page was read.
    */
   @versionClass(value=version3.class)
   @wsdlName("GlobalSessionQueryService_QueryWithSpec")
   /**
    * Creates a new global session query, and returns the first page of results.
    * A larger result set will be paged; each subsequent page can be accessed
    * with getNext (called repeatedly). Once the caller finishes with the result
    * set, the original query should be deleted with delete().
    * 
    * @param querySpec The query parameters.
    */
   void queryWithSpec(
      @name("querySpec")
      @versionClass(value=version3.class)
      QuerySpec querySpec,
      @optional
      Future<QueryResults> _returnValue
      );

   /**
    * Deprecated form of queryWithSpec that filters by user. It carries only the filters that
    * existed in version1. Every argument except user and _returnValue is optional, and a null
    * optional argument means that filter or setting is not applied.
    */
   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_QueryByUser")
   /**
    * Creates a new global session query, and returns the first page of results.
    * A larger result set will be paged; each subsequent page can be accessed
    * with getNext (called repeatedly). Once the caller finishes with the result
    * set, the original query should be deleted with delete().
    * 
    * @param user The {@link com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId globalUserId}.
    * @param globalEntitlement The {@link com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId globalEntitlementId} 
    *        of the entitlement to search within (if any). Specify null to ignore
    *        this field.
    * @param sortBy The field on which to sort, specified as
    *        PodSessionResult.SORT_FIELD_*. Specify null to use default sort
    *        field.
    * @param sortDescending Set to true if sorting should be descending order,
    *        false if ascending order.
    * @param maxPageSize The maximum number of PodSessions to include in each
    *        result page. Specify null for server default maximum.
    * @deprecated Please use queryWithSpec instead.
    */
   @Deprecated
   void queryByUser(
      @name("user")
      @versionClass(value=version1.class)
      UserOrGroupId user,
      @name("globalEntitlement")
      @versionClass(value=version1.class)
      @optional
      GlobalEntitlementId globalEntitlement,
      @name("sortBy")
      @versionClass(value=version1.class)
      @optional
      String sortBy,
      @name("sortDescending")
      @versionClass(value=version1.class)
      @optional
      Boolean sortDescending,
      @name("maxPageSize")
      @versionClass(value=version1.class)
      @optional
      Integer maxPageSize,
      Future<QueryResults> _returnValue
      );

   /**
    * Deprecated form that filters by the pod where the session is located. To filter by the pod
    * that hosts the desktop, use queryByBrokeringPod. Both take a PodId, so passing one to the
    * other compiles but selects a different set of sessions.
    */
   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_QueryByPod")
   /**
    * Creates a new global session query, and returns the first page of results.
    * A larger result set will be paged; each subsequent page can be accessed
    * with getNext (called repeatedly). Once the caller finishes with the result
    * set, the original query should be deleted with delete().
    * 
    * @param pod The globalPodId.
    * @param globalEntitlement The globalEntitlementId of the entitlement to
    *        search within (if any). Specify null to ignore this field.
    * @param sortBy The field on which to sort, specified as
    *        PodSessionResult.SORT_FIELD_*. Specify null to use default sort
    *        field.
    * @param sortDescending Set to true if sorting should be descending order,
    *        false if ascending order.
    * @param maxPageSize The maximum number of PodSessions to include in each
    *        result page. Specify null for server default maximum.
    * @deprecated Please use queryWithSpec instead.
    */
   @Deprecated
   void queryByPod(
      @name("pod")
      @versionClass(value=version1.class)
      PodId pod,
      @name("globalEntitlement")
      @versionClass(value=version1.class)
      @optional
      GlobalEntitlementId globalEntitlement,
      @name("sortBy")
      @versionClass(value=version1.class)
      @optional
      String sortBy,
      @name("sortDescending")
      @versionClass(value=version1.class)
      @optional
      Boolean sortDescending,
      @name("maxPageSize")
      @versionClass(value=version1.class)
      @optional
      Integer maxPageSize,
      Future<QueryResults> _returnValue
      );

   /**
    * Deprecated form that filters by the desktop a session connects to. The optional arguments
    * follow the same null rules as queryByUser.
    */
   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_QueryByDesktop")
   /**
    * Creates a new global session query, and returns the first page of results.
    * A larger result set will be paged; each subsequent page can be accessed
    * with getNext (called repeatedly). Once the caller finishes with the result
    * set, the original query should be deleted with delete().
    * 
    * @param desktop The {@link com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId globalDesktopId}.
    * @param globalEntitlement The {@link com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId globalEntitlementId} 
    *        of the entitlement to search within (if any). Specify null to ignore
    *        this field.
    * @param sortBy The field on which to sort, specified as
    *        PodSessionResult.SORT_FIELD_*. Specify null to use default sort
    *        field.
    * @param sortDescending Set to true if sorting should be descending order,
    *        false if ascending order.
    * @param maxPageSize The maximum number of PodSessions to include in each
    *        result page. Specify null for server default maximum.
    * @deprecated Please use queryWithSpec instead.
    */
   @Deprecated
   void queryByDesktop(
      @name("desktop")
      @versionClass(value=version1.class)
      DesktopId desktop,
      @name("globalEntitlement")
      @versionClass(value=version1.class)
      @optional
      GlobalEntitlementId globalEntitlement,
      @name("sortBy")
      @versionClass(value=version1.class)
      @optional
      String sortBy,
      @name("sortDescending")
      @versionClass(value=version1.class)
      @optional
      Boolean sortDescending,
      @name("maxPageSize")
      @versionClass(value=version1.class)
      @optional
      Integer maxPageSize,
      Future<QueryResults> _returnValue
      );

   /**
    * Same parameters as queryByPod, but pod is matched against the desktop's location, not the
    * session's. The two methods are kept separate because the single PodId argument cannot say
    * which of the two meanings is wanted.
    */
   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_QueryByBrokeringPod")
   /**
    * Like queryByPod, but searches for Sessions that connect to a Desktop located
    * in 'pod' (not for Sessions that are located in the 'pod').
    * 
    * @deprecated Please use queryWithSpec instead.
    */
   @Deprecated
   void queryByBrokeringPod(
      @name("pod")
      @versionClass(value=version1.class)
      PodId pod,
      @name("globalEntitlement")
      @versionClass(value=version1.class)
      @optional
      GlobalEntitlementId globalEntitlement,
      @name("sortBy")
      @versionClass(value=version1.class)
      @optional
      String sortBy,
      @name("sortDescending")
      @versionClass(value=version1.class)
      @optional
      Boolean sortDescending,
      @name("maxPageSize")
      @versionClass(value=version1.class)
      @optional
      Integer maxPageSize,
      Future<QueryResults> _returnValue
      );

   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_GetCount")
   @list
   /**
    * Returns the session count counting by pods for usage with query*() calls.
    * 
    * @param user The global userId. Specify null to ignore this field.
    * @param pod Pod of the session. Specify null to ignore this field.
    * @param brokeringPod Return Sessions that are connected to a Desktop located
    *        on 'brokeringPod' (not Sessions that are located in the
    *        'brokeringPod'). Specify null to ignore this field.
    * @param globalEntitlement Only count sessions related to the specified
    *        entitlement. Specify null to ignore this field.
    * @deprecated Please use getCountWithSpec instead.
    */
   @Deprecated
   void getCount(
      @name("user")
      @versionClass(value=version1.class)
      @optional
      UserOrGroupId user,
      @name("pod")
      @versionClass(value=version1.class)
      @optional
      PodId pod,
      @name("brokeringPod")
      @versionClass(value=version1.class)
      @optional
      PodId brokeringPod,
      @name("globalEntitlement")
      @versionClass(value=version1.class)
      @optional
      GlobalEntitlementId globalEntitlement,
      @optional
      @list
      Future<PodSessionCounter[]> _returnValue
      );

   /**
    * Counting counterpart of queryWithSpec. It takes a CountSpec rather than a QuerySpec, because
    * counting has no sort or page-size settings. It returns one PodSessionCounter per pod, and
    * each entry carries its own success flag.
    */
   @versionClass(value=version3.class)
   @wsdlName("GlobalSessionQueryService_GetCountWithSpec")
   @list
   /**
    * Returns the session count counting by pods for usage with queryWithSpec() calls.
    * 
    * @param countSpec The restriction to be used for this session count request.
    */
   void getCountWithSpec(
      @name("countSpec")
      @versionClass(value=version3.class)
      CountSpec countSpec,
      @optional
      @list
      Future<PodSessionCounter[]> _returnValue
      );

   /**
    * The QueryId must come from an earlier query call that has not yet been deleted. Paging is
    * driven by the server, and this call only moves forward.
    */
   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_GetNext")
   /**
    * Retrieves the next page of a GlobalSession query's results, if any.
    * 
    * @param id {@link com.vmware.vdi.vlsi.binding.vdi.entity.QueryId} created by a previous query*() call.
    */
   void getNext(
      @name("id")
      @versionClass(value=version1.class)
      QueryId id,
      Future<QueryResults> _returnValue
      );

   /**
    * Releases the query named by id. After this call, getNext with the same id no longer refers to
    * a live query.
    */
   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionQueryService_Delete")
   /**
    * Deletes a GlobalSession query.
    * 
    * @param id {@link com.vmware.vdi.vlsi.binding.vdi.entity.QueryId} created by a previous query*() call.
    */
   void delete(
      @name("id")
      @versionClass(value=version1.class)
      QueryId id,
      Future<java.lang.Void> _returnValue
      );

   @versionClass(value=version1.class)
   @wsdlName("GlobalSessionPodSessionCounter")
   /**
    * Counts session related data.
    */
   @data
   @propertyOrder({"id","success","fault","count"})
   public static class PodSessionCounter extends DynamicDataImpl
   {
      // Fixed serial version. Changing it makes previously serialized PodSessionCounter instances
      // unreadable.
      private static final long serialVersionUID = 1L;

      /** Pod ID for which this entry applies */
      public PodId id;
      /** True if the query was successful */
      public boolean success;
      /** If not success, the exception containing information about the reason of the failure */
      public Exception fault;
      /**
       * If success, the count result
       */
      public Integer count;

      /**
       * Default constructor.
       */
      public PodSessionCounter() {}

      /**
       * Fully initializing constructor.
       * 
       * @param id {@link PodId}
       * @param success True if the query was successful
       * @param fault Exception object containing failure reason. Null if {@link #success} is true.
       * @param count The count of sessions. Null if {@link #success} is false.
       */
      public PodSessionCounter(
         PodId id,
         boolean success,
         Exception fault,
         Integer count
      )
      {
         // No consistency check is made here. A caller can build success=true with a non-null
         // fault, so readers should decide by success, not by whether fault or count is null.
         this.id = id;
         this.success = success;
         this.fault = fault;
         this.count = count;
      }

      // id names the pod this entry reports on. In a counter array it is the only field that tells
      // entries apart.
      @versionClass(value=version1.class)
      /**
       * Gets {@link PodId}
       * 
       * @return id property
       */
      public PodId getId()
      {
         return id;
      }

      @versionClass(value=version1.class)
      /**
       * Sets {@link PodId}
       * 
       * @param id property
       */
      public void setId(PodId id)
      {
         this.id = id;
      }

      // success is a primitive boolean, so it defaults to false on a default-constructed counter.
      // An entry that never had setSuccess called reads as a failure.
      @versionClass(value=version1.class)
      /**
       * Gets whether the query was successful.
       * 
       * @return success property
       */
      public boolean isSuccess()
      {
         return success;
      }

      @versionClass(value=version1.class)
      /**
       * Sets whether the query was successful.
       * 
       * @param success property
       */
      public void setSuccess(boolean success)
      {
         this.success = success;
      }

      // Optional on the wire. Expected to be non-null only when success is false.
      @optional
      @versionClass(value=version1.class)
      /**
       * Gets If 'success' is false, this is any exception containing information
       * about the reason of the failure.
       * 
       * @return fault property
       */
      public Exception getFault()
      {
         return fault;
      }

      @optional
      @versionClass(value=version1.class)
      /**
       * Sets If 'success' is false, this is any exception containing information
       * about the reason of the failure.
       * 
       * @param fault property
       */
      public void setFault(Exception fault)
      {
         this.fault = fault;
      }

      // Boxed Integer so that a failed entry can carry no count. Unboxing it without first
      // checking success can throw NullPointerException.
      @optional
      @versionClass(value=version1.class)
      /**
       * Gets If 'success' is true, this contains the count result.
       * 
       * @return count property
       */
      public Integer getCount()
      {
         return count;
      }

      @optional
      @versionClass(value=version1.class)
      /**
       * Sets If 'success' is true, this contains the count result.
       * 
       * @param count property
       */
      public void setCount(Integer count)
      {
         this.count = count;
      }

      /**
       * Returns a string representation of this object.
       * 
       * @return string representation of this.
       */
      public String toString() {
         // 240 is only a starting capacity. Longer output grows the builder, so the value affects
         // allocation, not correctness.
         StringBuilder builder = new StringBuilder(240);
         builder.append("(vdi.users.PodSessionCounter) {\n");
         // Dynamic type and dynamic properties come from DynamicDataImpl and are printed ahead of
         // the declared fields.
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         // Checked before use, because the loop below reads the array length and would throw on
         // null.
         if (getDynamicProperty() == null) {
            builder.append("null");
         }
         else {
            builder.append("(vmodl.DynamicProperty) [\n");
            // getDynamicProperty() is called again on each pass, so the loop assumes the array
            // does not change while the string is built.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               builder.append("      ").append(StringUtil.indent(""+ getDynamicProperty()[i], true));
               // A comma goes only between elements. For three properties, commas follow index 0
               // and 1 but not index 2.
               if (i < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("id = ");
         // The null branch prints "null" directly, so StringUtil.indent is called only on non-null
         // values. The same pattern is used for each reference field below.
         if (getId() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getId(), false));
         }
         builder.append(",\n");
         // Printed as the primitive value, so it is always true or false and never null.
         builder.append("   ").append("success = ").append(isSuccess()).append(",\n");
         builder.append("   ").append("fault = ");
         if (getFault() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getFault(), false));
         }
         builder.append(",\n");
         // A null Integer is appended by StringBuilder as the text "null", so no separate null
         // check is needed here.
         builder.append("   ").append("count = ").append(getCount());
         builder.append("\n}");
         return builder.toString();
      }
   }

   @versionClass(value=version3.class)
   @wsdlName("GlobalSessionQueryServiceQuerySpec")
   /**
    * Contains the parameters for queryWithSpec().
    */
   @data
   @propertyOrder({"user","pod","brokeringPod","desktop","clientName","session","globalEntitlement","globalApplicationEntitlement","sortBy","sortDescending","maxPageSize"})
   public static class QuerySpec extends DynamicDataImpl
   {
      // Fixed serial version. Keep it unchanged so existing serialized QuerySpec data stays
      // readable.
      private static final long serialVersionUID = 1L;

      /**
       * {@link UserOrGroupId}
       */
      public UserOrGroupId user;
      /**
       * Return Sessions that are located in pod.
       */
      public PodId pod;
      /**
       * Return Sessions that are connected to a Desktop located on brokeringPod (not against Sessions
       * that are located in the pod).
       */
      public PodId brokeringPod;
      /**
       * Return Sessions that connect to the Desktop.
       */
      public DesktopId desktop;
      /**
       * Return Sessions for which clientName is a prefix of the real client name.
       */
      public String clientName;
      /**
       * Return Sessions with a session ID that matches the session ID provided.
       */
      public SessionId session;
      /**
       * Return Sessions matching the globalEntitlement.
       */
      public GlobalEntitlementId globalEntitlement;
      /**
       * Return Sessions matching the globalApplicationEntitlement.
       */
      public GlobalApplicationEntitlementId globalApplicationEntitlement;
      /**
       * The field on which to sort, specified as PodSessionResult.SORT_FIELD_*. A null value uses
       * the default sort field.
       */
      public String sortBy;
      /**
       * True if sorting should be in descending order, false if ascending order.
       */
      public Boolean sortDescending;
      /**
       * The maximum number of PodSessions to include in each result page.
       */
      public Integer maxPageSize;

      /**
       * Default constructor.
       */
      public QuerySpec() {}

      /**
       * Fully initializing constructor.
       * 
       * @param user {@link UserOrGroupId}
       * @param pod Return Sessions that are located in pod.
       * @param brokeringPod Return Sessions that are connected to a Desktop located on brokeringPod
       * (not against Sessions that are located in the pod).
       * @param desktop Return Sessions that connect to the Desktop.
       * @param clientName Return Sessions for which clientName is a prefix of the real client name.
       * @param session Return Sessions with a session ID that matches the session ID provided.
       * @param globalEntitlement Return Sessions matching the globalEntitlement.
       * @param globalApplicationEntitlement Return Sessions matching the
       * globalApplicationEntitlement.
       * @param sortBy The field on which to sort, specified as PodSessionResult.SORT_FIELD_*. A null
       * value uses the default sort field.
       * @param sortDescending True if sorting should be in descending order, false if ascending
       * order.
       * @param maxPageSize The maximum number of PodSessions to include in each result page.
       */
      public QuerySpec(
         UserOrGroupId user,
         PodId pod,
         PodId brokeringPod,
         DesktopId desktop,
         String clientName,
         SessionId session,
         GlobalEntitlementId globalEntitlement,
         GlobalApplicationEntitlementId globalApplicationEntitlement,
         String sortBy,
         Boolean sortDescending,
         Integer maxPageSize
      )
      {
         // Plain field assignment in declaration order. No argument is validated, and null is
         // accepted for every field.
         this.user = user;
         this.pod = pod;
         this.brokeringPod = brokeringPod;
         this.desktop = desktop;
         this.clientName = clientName;
         this.session = session;
         this.globalEntitlement = globalEntitlement;
         this.globalApplicationEntitlement = globalApplicationEntitlement;
         this.sortBy = sortBy;
         this.sortDescending = sortDescending;
         this.maxPageSize = maxPageSize;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets {@link UserOrGroupId}
       * 
       * @return user property
       */
      public UserOrGroupId getUser()
      {
         return user;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets {@link UserOrGroupId}
       * 
       * @param user property
       */
      public void setUser(UserOrGroupId user)
      {
         this.user = user;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions that are located in pod.
       * 
       * @return pod property
       */
      public PodId getPod()
      {
         return pod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions that are located in pod.
       * 
       * @param pod property
       */
      public void setPod(PodId pod)
      {
         this.pod = pod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions that are connected to a Desktop located on brokeringPod (not against
       * Sessions that are located in the pod).
       * 
       * @return brokeringPod property
       */
      public PodId getBrokeringPod()
      {
         return brokeringPod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions that are connected to a Desktop located on brokeringPod (not against
       * Sessions that are located in the pod).
       * 
       * @param brokeringPod property
       */
      public void setBrokeringPod(PodId brokeringPod)
      {
         this.brokeringPod = brokeringPod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions that connect to the Desktop.
       * 
       * @return desktop property
       */
      public DesktopId getDesktop()
      {
         return desktop;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions that connect to the Desktop.
       * 
       * @param desktop property
       */
      public void setDesktop(DesktopId desktop)
      {
         this.desktop = desktop;
      }

      // clientName is tagged version7, later than the version3 fields around it, so it belongs to
      // a newer interface version than the rest of the spec. The match is a prefix test, so a
      // short value can select many sessions.
      @optional
      @versionClass(value=version7.class)
      /**
       * Gets Return Sessions for which clientName is a prefix of the real client name.
       * 
       * @return clientName property
       */
      public String getClientName()
      {
         return clientName;
      }

      @optional
      @versionClass(value=version7.class)
      /**
       * Sets Return Sessions for which clientName is a prefix of the real client name.
       * 
       * @param clientName property
       */
      public void setClientName(String clientName)
      {
         this.clientName = clientName;
      }

      // session is tagged version30, the newest field in this spec, and it has no counterpart in
      // CountSpec.
      @optional
      @versionClass(value=version30.class)
      /**
       * Gets Return Sessions with a session ID that matches the session ID provided.
       * 
       * @return session property
       */
      public SessionId getSession()
      {
         return session;
      }

      @optional
      @versionClass(value=version30.class)
      /**
       * Sets Return Sessions with a session ID that matches the session ID provided.
       * 
       * @param session property
       */
      public void setSession(SessionId session)
      {
         this.session = session;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions matching the globalEntitlement.
       * 
       * @return globalEntitlement property
       */
      public GlobalEntitlementId getGlobalEntitlement()
      {
         return globalEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions matching the globalEntitlement.
       * 
       * @param globalEntitlement property
       */
      public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement)
      {
         this.globalEntitlement = globalEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions matching the globalApplicationEntitlement.
       * 
       * @return globalApplicationEntitlement property
       */
      public GlobalApplicationEntitlementId getGlobalApplicationEntitlement()
      {
         return globalApplicationEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions matching the globalApplicationEntitlement.
       * 
       * @param globalApplicationEntitlement property
       */
      public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement)
      {
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets The field on which to sort, specified as PodSessionResult.SORT_FIELD_*. A null value uses
       * the default sort field.
       * 
       * @return sortBy property
       */
      public String getSortBy()
      {
         return sortBy;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets The field on which to sort, specified as PodSessionResult.SORT_FIELD_*. A null value uses
       * the default sort field.
       * 
       * @param sortBy property
       */
      public void setSortBy(String sortBy)
      {
         this.sortBy = sortBy;
      }

      // Returns the same field as getSortDescending. It is kept only for callers that use the is-
      // form, and it still returns a Boolean, which can be null.
      @optional
      @versionClass(value=version3.class)
      /**
       * Gets True if sorting should be in descending order, false if ascending order.
       * 
       * @return sortDescending property
       * @deprecated Use getSortDescending instead.
       */
      @Deprecated
      public Boolean isSortDescending()
      {
         return sortDescending;
      }

      // Boxed Boolean, so null is possible and means no direction was given. Unboxing it without
      // checking for null can throw NullPointerException.
      @optional
      @versionClass(value=version3.class)
      /**
       * Gets True if sorting should be in descending order, false if ascending order.
       * 
       * @return sortDescending property
       */
      public Boolean getSortDescending()
      {
         return sortDescending;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets True if sorting should be in descending order, false if ascending order.
       * 
       * @param sortDescending property
       */
      public void setSortDescending(Boolean sortDescending)
      {
         this.sortDescending = sortDescending;
      }

      // Null leaves the page size to the server. No range is enforced on this side, so zero or
      // negative values are sent as given.
      @optional
      @versionClass(value=version3.class)
      /**
       * Gets The maximum number of PodSessions to include in each result page.
       * 
       * @return maxPageSize property
       */
      public Integer getMaxPageSize()
      {
         return maxPageSize;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets The maximum number of PodSessions to include in each result page.
       * 
       * @param maxPageSize property
       */
      public void setMaxPageSize(Integer maxPageSize)
      {
         this.maxPageSize = maxPageSize;
      }

      /**
       * Returns a string representation of this object.
       * 
       * @return string representation of this.
       */
      public String toString() {
         // 520 is a starting capacity sized for the larger field set. It only affects
         // reallocation.
         StringBuilder builder = new StringBuilder(520);
         builder.append("(vdi.users.QuerySpec) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            builder.append("null");
         }
         else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               builder.append("      ").append(StringUtil.indent(""+ getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("user = ");
         if (getUser() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getUser(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("pod = ");
         if (getPod() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getPod(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("brokeringPod = ");
         if (getBrokeringPod() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getBrokeringPod(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("desktop = ");
         if (getDesktop() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getDesktop(), false));
         }
         builder.append(",\n");
         // clientName is a String, so null prints as the text "null" with no separate null check.
         builder.append("   ").append("clientName = ").append(getClientName()).append(",\n");
         builder.append("   ").append("session = ");
         if (getSession() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getSession(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("globalEntitlement = ");
         if (getGlobalEntitlement() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getGlobalEntitlement(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("globalApplicationEntitlement = ");
         if (getGlobalApplicationEntitlement() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getGlobalApplicationEntitlement(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("sortBy = ").append(getSortBy()).append(",\n");
         // Reads through the deprecated accessor. The value printed is the same sortDescending
         // field that getSortDescending returns.
         builder.append("   ").append("sortDescending = ").append(isSortDescending()).append(",\n");
         // maxPageSize is the last field, so it is not followed by a comma, only by the closing
         // brace.
         builder.append("   ").append("maxPageSize = ").append(getMaxPageSize());
         builder.append("\n}");
         return builder.toString();
      }
   }

   /**
    * Filter set for getCountWithSpec. It matches QuerySpec without session and without the sort
    * and paging settings. The same null-means-not-applied rule holds.
    */
   @versionClass(value=version3.class)
   @wsdlName("GlobalSessionQueryServiceCountSpec")
   /**
    * Contains the parameters for getCountWithSpec().
    */
   @data
   @propertyOrder({"user","pod","brokeringPod","desktop","clientName","globalEntitlement","globalApplicationEntitlement"})
   public static class CountSpec extends DynamicDataImpl
   {
      // Fixed serial version. Changing it breaks reading previously serialized CountSpec
      // instances.
      private static final long serialVersionUID = 1L;

      /**
       * {@link UserOrGroupId}
       */
      public UserOrGroupId user;
      /**
       * Return Sessions that are located in pod.
       */
      public PodId pod;
      /**
       * Return Sessions that are connected to a Desktop located on brokeringPod (not against Sessions
       * that are located in the pod).
       */
      public PodId brokeringPod;
      /**
       * Return Sessions that connect to the Desktop.
       */
      public DesktopId desktop;
      /**
       * Return Sessions for which clientName is a prefix of the real client name.
       */
      public String clientName;
      /**
       * Return Sessions matching the globalEntitlement.
       */
      public GlobalEntitlementId globalEntitlement;
      /**
       * Return Sessions matching the globalApplicationEntitlement.
       */
      public GlobalApplicationEntitlementId globalApplicationEntitlement;

      /**
       * Default constructor.
       */
      public CountSpec() {}

      /**
       * Fully initializing constructor.
       * 
       * @param user {@link UserOrGroupId}
       * @param pod Return Sessions that are located in pod.
       * @param brokeringPod Return Sessions that are connected to a Desktop located on brokeringPod
       * (not against Sessions that are located in the pod).
       * @param desktop Return Sessions that connect to the Desktop.
       * @param clientName Return Sessions for which clientName is a prefix of the real client name.
       * @param globalEntitlement Return Sessions matching the globalEntitlement.
       * @param globalApplicationEntitlement Return Sessions matching the
       * globalApplicationEntitlement.
       */
      public CountSpec(
         UserOrGroupId user,
         PodId pod,
         PodId brokeringPod,
         DesktopId desktop,
         String clientName,
         GlobalEntitlementId globalEntitlement,
         GlobalApplicationEntitlementId globalApplicationEntitlement
      )
      {
         this.user = user;
         this.pod = pod;
         this.brokeringPod = brokeringPod;
         this.desktop = desktop;
         this.clientName = clientName;
         this.globalEntitlement = globalEntitlement;
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets {@link UserOrGroupId}
       * 
       * @return user property
       */
      public UserOrGroupId getUser()
      {
         return user;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets {@link UserOrGroupId}
       * 
       * @param user property
       */
      public void setUser(UserOrGroupId user)
      {
         this.user = user;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions that are located in pod.
       * 
       * @return pod property
       */
      public PodId getPod()
      {
         return pod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions that are located in pod.
       * 
       * @param pod property
       */
      public void setPod(PodId pod)
      {
         this.pod = pod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions that are connected to a Desktop located on brokeringPod (not against
       * Sessions that are located in the pod).
       * 
       * @return brokeringPod property
       */
      public PodId getBrokeringPod()
      {
         return brokeringPod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions that are connected to a Desktop located on brokeringPod (not against
       * Sessions that are located in the pod).
       * 
       * @param brokeringPod property
       */
      public void setBrokeringPod(PodId brokeringPod)
      {
         this.brokeringPod = brokeringPod;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions that connect to the Desktop.
       * 
       * @return desktop property
       */
      public DesktopId getDesktop()
      {
         return desktop;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions that connect to the Desktop.
       * 
       * @param desktop property
       */
      public void setDesktop(DesktopId desktop)
      {
         this.desktop = desktop;
      }

      // Tagged version7, like the matching field in QuerySpec.
      @optional
      @versionClass(value=version7.class)
      /**
       * Gets Return Sessions for which clientName is a prefix of the real client name.
       * 
       * @return clientName property
       */
      public String getClientName()
      {
         return clientName;
      }

      @optional
      @versionClass(value=version7.class)
      /**
       * Sets Return Sessions for which clientName is a prefix of the real client name.
       * 
       * @param clientName property
       */
      public void setClientName(String clientName)
      {
         this.clientName = clientName;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions matching the globalEntitlement.
       * 
       * @return globalEntitlement property
       */
      public GlobalEntitlementId getGlobalEntitlement()
      {
         return globalEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions matching the globalEntitlement.
       * 
       * @param globalEntitlement property
       */
      public void setGlobalEntitlement(GlobalEntitlementId globalEntitlement)
      {
         this.globalEntitlement = globalEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Gets Return Sessions matching the globalApplicationEntitlement.
       * 
       * @return globalApplicationEntitlement property
       */
      public GlobalApplicationEntitlementId getGlobalApplicationEntitlement()
      {
         return globalApplicationEntitlement;
      }

      @optional
      @versionClass(value=version3.class)
      /**
       * Sets Return Sessions matching the globalApplicationEntitlement.
       * 
       * @param globalApplicationEntitlement property
       */
      public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement)
      {
         this.globalApplicationEntitlement = globalApplicationEntitlement;
      }

      /**
       * Returns a string representation of this object.
       * 
       * @return string representation of this.
       */
      public String toString() {
         // 360 is only an initial capacity for the builder.
         StringBuilder builder = new StringBuilder(360);
         builder.append("(vdi.users.CountSpec) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            builder.append("null");
         }
         else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               builder.append("      ").append(StringUtil.indent(""+ getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("user = ");
         if (getUser() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getUser(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("pod = ");
         if (getPod() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getPod(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("brokeringPod = ");
         if (getBrokeringPod() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getBrokeringPod(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("desktop = ");
         if (getDesktop() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getDesktop(), false));
         }
         builder.append(",\n");
         // A null clientName prints as "null" because StringBuilder appends null Strings as that
         // text.
         builder.append("   ").append("clientName = ").append(getClientName()).append(",\n");
         builder.append("   ").append("globalEntitlement = ");
         if (getGlobalEntitlement() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getGlobalEntitlement(), false));
         }
         builder.append(",\n");
         builder.append("   ").append("globalApplicationEntitlement = ");
         if (getGlobalApplicationEntitlement() == null) {
            builder.append("null");
         }
         else {
            builder.append(StringUtil.indent(""+ getGlobalApplicationEntitlement(), false));
         }
         // globalApplicationEntitlement is the last field, so the closing brace follows it with no
         // trailing comma.
         builder.append("\n}");
         return builder.toString();
      }
   }

    /** Synchronous form: waits for the result of {@link #queryByPod}. */
    default QueryResults queryByPod(PodId pod, GlobalEntitlementId globalEntitlement, String sortBy, Boolean sortDescending, Integer maxPageSize) {
        BlockingFuture<QueryResults> f = new BlockingFuture<>();
        queryByPod(pod, globalEntitlement, sortBy, sortDescending, maxPageSize, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #queryByBrokeringPod}. */
    default QueryResults queryByBrokeringPod(PodId pod, GlobalEntitlementId globalEntitlement, String sortBy, Boolean sortDescending, Integer maxPageSize) {
        BlockingFuture<QueryResults> f = new BlockingFuture<>();
        queryByBrokeringPod(pod, globalEntitlement, sortBy, sortDescending, maxPageSize, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #queryByUser}. */
    default QueryResults queryByUser(UserOrGroupId user, GlobalEntitlementId globalEntitlement, String sortBy, Boolean sortDescending, Integer maxPageSize) {
        BlockingFuture<QueryResults> f = new BlockingFuture<>();
        queryByUser(user, globalEntitlement, sortBy, sortDescending, maxPageSize, f);
        return f.get();
    }

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(QueryId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        delete(id, f);
        f.get();
    }
}
