/*
 * Converts URL redirection data objects to and from the flat, dot-separated member names used by
 * the DAL store, by query checks and by change tracking. Each helper builds its full member names
 * once from an optional parent name, so a nested helper answers to names such as
 * urlRedirectionData.displayName. read walks the stored entries through setMember with the flag
 * false, which lets read-only members be set and skips unknown names. update passes true, which
 * rejects read-only and unknown names, and then validates the whole object. The spec and info
 * helpers hand nested names to a data helper, which checks each scheme-and-handler entry with an
 * indexed child helper.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.URLRedirection;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.URLRedirectionConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * @hidden
 */
public interface URLRedirectionUtil {

   // ////////////////// URLRedirection.URLSchemeAndHandler ////////////////////

   static class URLSchemeAndHandlerUtil implements ServerUtil<URLRedirection.URLSchemeAndHandler> {

      /**
       * Empty string when there is no parent, otherwise the parent name plus a dot; every cName
       * field below is built from it, so the helper answers only to names under that parent.
       */
      private final String prefix;

      /**
       * Full member name, fixed at construction; with parent
       * "urlRedirectionData.urlSchemeAndHandlers[0]" it becomes
       * "urlRedirectionData.urlSchemeAndHandlers[0].urlScheme", and that full name is what faults
       * and change descriptions report.
       */
      private final String cNameUrlScheme;
      private final String cNameType;
      private final String cNameUrlSchemeHandler;
      private final String cNameDesktopSchemeHandler;

      /**
       * With no parent the member names are bare, for example "type" and "urlScheme".
       */
      public URLSchemeAndHandlerUtil() {
         this(null);
      }

      /**
       * Any non-null parent gets a dot appended, so the parent "a" gives member names like
       * "a.type". An empty-string parent would give names starting with a dot.
       */
      public URLSchemeAndHandlerUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameUrlScheme = this.prefix + "urlScheme";
         this.cNameType = this.prefix + "type";
         this.cNameUrlSchemeHandler = this.prefix + "urlSchemeHandler";
         this.cNameDesktopSchemeHandler = this.prefix + "desktopSchemeHandler";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * A null scheme is refused outright; a non-String value raises an invalid-type fault that
       * names String as the expected class.
       */
      public void setUrlScheme(final URLRedirection.URLSchemeAndHandler data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUrlScheme, "A null value is invalid.");
         } else if (value instanceof String) {
            data.urlScheme = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrlScheme, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Only null and the Java type are checked here; whether the string is an allowed type value
       * is left to validate, which runs after all members are set.
       */
      public void setType(final URLRedirection.URLSchemeAndHandler data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameType, "A null value is invalid.");
         } else if (value instanceof String) {
            data.type = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameType, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null is accepted and clears the handler, because it is only required when type is
       * APPLICATION, and that pairing can be checked only once both members are known, in
       * validate.
       */
      public void setUrlSchemeHandler(final URLRedirection.URLSchemeAndHandler data, final Object value) {
         if (value == null) {
            data.urlSchemeHandler = null;
         } else if (value instanceof ApplicationId) {
            data.urlSchemeHandler = (ApplicationId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrlSchemeHandler, ApplicationId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the desktop handler; validate requires a value only when type is DESKTOP.
       */
      public void setDesktopSchemeHandler(final URLRedirection.URLSchemeAndHandler data, final Object value) {
         if (value == null) {
            data.desktopSchemeHandler = null;
         } else if (value instanceof DesktopId) {
            data.desktopSchemeHandler = (DesktopId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDesktopSchemeHandler, DesktopId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches on the exact full member name. When readOnlyAllowed is true, as update passes
       * it, type and unknown names raise faults. When it is false, as read passes it, type is set
       * and unknown names are ignored.
       */
      public void setMember(final URLRedirection.URLSchemeAndHandler data, final String member,
               final Object value, final boolean readOnlyAllowed) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlScheme)) {
            setUrlScheme(data, value);
         } else if (member.equals(this.cNameType)) {
            // type may be set while loading from the store but not through update, so a stored
            // entry keeps its type across edits.
            if (readOnlyAllowed) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            } else {
               setType(data, value);
            }
         } else if (member.equals(this.cNameUrlSchemeHandler)) {
            setUrlSchemeHandler(data, value);
         } else if (member.equals(this.cNameDesktopSchemeHandler)) {
            setDesktopSchemeHandler(data, value);
         } else if (readOnlyAllowed) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * All entries are applied first and validate runs once at the end, so members that depend on
       * each other, such as type and its handler, are checked together. A fault partway through
       * leaves the earlier entries already applied to data.
       */
      public void update(final URLRedirection.URLSchemeAndHandler data,
               final Map<String, Object> memsToBeUpdated) {
         for (Map.Entry<String, Object> entry : memsToBeUpdated.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<URLRedirection.URLSchemeAndHandler> getDataObjectClass() {
         return URLRedirection.URLSchemeAndHandler.class;
      }

      @Override
      public URLRedirection.URLSchemeAndHandler create() {
         return new URLRedirection.URLSchemeAndHandler();
      }

      @Override
      public void read(final URLRedirection.URLSchemeAndHandler data, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Every attribute the entity definition yields from the partial object is pushed through
         // setMember with the flag false, so the read-only type is accepted and foreign attributes
         // are ignored.
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final URLRedirection.URLSchemeAndHandler data, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Each member is copied only when the definition declares an attribute under this
         // helper's full name. A definition that lacks some of these names still works, and the
         // missing members are simply not written.
         if (entityDefinition.getAttrDefn(this.cNameUrlScheme) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUrlScheme, data.urlScheme);
         }
         if (entityDefinition.getAttrDefn(this.cNameType) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameType, data.type);
         }
         if (entityDefinition.getAttrDefn(this.cNameUrlSchemeHandler) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUrlSchemeHandler, data.urlSchemeHandler);
         }
         if (entityDefinition.getAttrDefn(this.cNameDesktopSchemeHandler) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameDesktopSchemeHandler, data.desktopSchemeHandler);
         }
      }

      @Override
      public Object checkForQuery(final String member, final Object value) {
         // Casts the query value to the member's declared type. A null value passes as null
         // because casting null always succeeds; a value of another class becomes an invalid-type
         // fault. Unlike setMember, an unknown name always faults here.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlScheme)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameUrlSchemeHandler)) {
            try {
               return (ApplicationId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, ApplicationId.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameDesktopSchemeHandler)) {
            try {
               return (DesktopId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, DesktopId.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String member) {
         // Reports the Java class a member holds; it matches the casts in checkForQuery and the
         // setters' instanceof checks.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlScheme)) {
            return String.class;
         } else if (member.equals(this.cNameType)) {
            return String.class;
         } else if (member.equals(this.cNameUrlSchemeHandler)) {
            return ApplicationId.class;
         } else if (member.equals(this.cNameDesktopSchemeHandler)) {
            return DesktopId.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Runs after update. The first check rejects any type that URLRedirectionConstants.Type does
       * not contain, so the two string comparisons below only ever see an accepted value.
       */
      public void validate(final URLRedirection.URLSchemeAndHandler urlSchemeAndHandler) {
         // type
         if (!URLRedirectionConstants.Type.contains(urlSchemeAndHandler.type)) {
            throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member");
         }
         // urlSchemeHandler
         if (urlSchemeAndHandler.urlSchemeHandler == null
                     && "APPLICATION".equals(urlSchemeAndHandler.type)) {
            throw FaultUtil.createInvalidArgument(this.cNameUrlSchemeHandler, "A null value is invalid.");
         }
         // desktopSchemeHandler
         if (urlSchemeAndHandler.desktopSchemeHandler == null
                     && "DESKTOP".equals(urlSchemeAndHandler.type)) {
            throw FaultUtil.createInvalidArgument(this.cNameDesktopSchemeHandler, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(final URLRedirection.URLSchemeAndHandler urlSchemeAndHandlerLHS,
               final URLRedirection.URLSchemeAndHandler urlSchemeAndHandlerRHS) {
         // A null argument is treated as an object whose members are all null, so diff(null, x)
         // yields one MODIFY entry for each non-null member of x. Equal pairs add nothing, and the
         // entries follow the fixed member order below.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // url scheme
         final String urlSchemeLHS = (urlSchemeAndHandlerLHS == null ? null : urlSchemeAndHandlerLHS.urlScheme);
         final String urlSchemeRHS = (urlSchemeAndHandlerRHS == null ? null : urlSchemeAndHandlerRHS.urlScheme);
         if (!DiffUtil.equals(urlSchemeLHS, urlSchemeRHS)) {
            changeList.add(new ChangeDescription(this.cNameUrlScheme, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(urlSchemeLHS), DiffUtil.objectToString(urlSchemeRHS)));
         }
         // type
         final String typeLHS = (urlSchemeAndHandlerLHS == null ? null : urlSchemeAndHandlerLHS.type);
         final String typeRHS = (urlSchemeAndHandlerRHS == null ? null : urlSchemeAndHandlerRHS.type);
         if (!DiffUtil.equals(typeLHS, typeRHS)) {
            changeList.add(new ChangeDescription(this.cNameType, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(typeLHS), DiffUtil.objectToString(typeRHS)));
         }
         // url scheme handler
         final ApplicationId urlSchemeHandlerLHS = (urlSchemeAndHandlerLHS == null ? null
                  : urlSchemeAndHandlerLHS.urlSchemeHandler);
         final ApplicationId urlSchemeHandlerRHS = (urlSchemeAndHandlerRHS == null ? null
                  : urlSchemeAndHandlerRHS.urlSchemeHandler);
         if (!DiffUtil.equals(urlSchemeHandlerLHS, urlSchemeHandlerRHS)) {
            changeList.add(new ChangeDescription(this.cNameUrlSchemeHandler, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(urlSchemeHandlerLHS),
                     DiffUtil.objectToString(urlSchemeHandlerRHS)));
         }
         // The desktop handler is compared the same way as the application handler above, with
         // values rendered by DiffUtil.objectToString.
         final DesktopId desktopSchemeHandlerLHS = (urlSchemeAndHandlerLHS == null ? null
                  : urlSchemeAndHandlerLHS.desktopSchemeHandler);
         final DesktopId desktopSchemeHandlerRHS = (urlSchemeAndHandlerRHS == null ? null
                  : urlSchemeAndHandlerRHS.desktopSchemeHandler);
         if (!DiffUtil.equals(desktopSchemeHandlerLHS, desktopSchemeHandlerRHS)) {
            changeList.add(new ChangeDescription(this.cNameDesktopSchemeHandler, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(desktopSchemeHandlerLHS),
                     DiffUtil.objectToString(desktopSchemeHandlerRHS)));
         }
         return changeList;
      }

   }

   // ////////////////// URLRedirection.GlobalURLSchemeAndHandler ////////////////////

   static class GlobalURLSchemeAndHandlerUtil implements
            ServerUtil<URLRedirection.GlobalURLSchemeAndHandler> {

      /**
       * Same prefix rule as the local helper: empty when there is no parent, otherwise the parent
       * plus a dot.
       */
      private final String prefix;

      /**
       * Full names for the global variant; the handler members here hold global entitlement ids in
       * place of the application and desktop ids of the local variant.
       */
      private final String cNameUrlScheme;
      private final String cNameType;
      private final String cNameGaeSchemeHandler;
      private final String cNameGeSchemeHandler;

      public GlobalURLSchemeAndHandlerUtil() {
         this(null);
      }

      /**
       * Same naming as the local helper; with the parent
       * "urlRedirectionData.globalURLSchemeAndHandlers[1]", cNameGeSchemeHandler becomes
       * "urlRedirectionData.globalURLSchemeAndHandlers[1].geSchemeHandler".
       */
      public GlobalURLSchemeAndHandlerUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameUrlScheme = this.prefix + "urlScheme";
         this.cNameType = this.prefix + "type";
         this.cNameGaeSchemeHandler = this.prefix + "gaeSchemeHandler";
         this.cNameGeSchemeHandler = this.prefix + "geSchemeHandler";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Scheme and type refuse null and non-String values, exactly like the local helper.
       */
      public void setUrlScheme(final URLRedirection.GlobalURLSchemeAndHandler data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUrlScheme, "A null value is invalid.");
         } else if (value instanceof String) {
            data.urlScheme = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrlScheme, String.class,
                     "Invalid argument type for this member.");
         }
      }

      public void setType(final URLRedirection.GlobalURLSchemeAndHandler data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameType, "A null value is invalid.");
         } else if (value instanceof String) {
            data.type = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameType, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the global application entitlement handler; it is only required for
       * APPLICATION entries, which validate enforces.
       */
      public void setGaeSchemeHandler(final URLRedirection.GlobalURLSchemeAndHandler data, final Object value) {
         if (value == null) {
            data.gaeSchemeHandler = null;
         } else if (value instanceof GlobalApplicationEntitlementId) {
            data.gaeSchemeHandler = (GlobalApplicationEntitlementId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGaeSchemeHandler, GlobalApplicationEntitlementId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the global entitlement handler; validate requires it only for DESKTOP entries.
       */
      public void setGeSchemeHandler(final URLRedirection.GlobalURLSchemeAndHandler data, final Object value) {
         if (value == null) {
            data.geSchemeHandler = null;
         } else if (value instanceof GlobalEntitlementId) {
            data.geSchemeHandler = (GlobalEntitlementId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameGeSchemeHandler, GlobalEntitlementId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Same dispatch rules as the local helper: type is read-only under update, and unknown names
       * fault only when readOnlyAllowed is true.
       */
      public void setMember(final URLRedirection.GlobalURLSchemeAndHandler data, final String member,
               final Object value, final boolean readOnlyAllowed) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlScheme)) {
            setUrlScheme(data, value);
         } else if (member.equals(this.cNameType)) {
            if (readOnlyAllowed) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            } else {
               setType(data, value);
            }
         } else if (member.equals(this.cNameGaeSchemeHandler)) {
            setGaeSchemeHandler(data, value);
         } else if (member.equals(this.cNameGeSchemeHandler)) {
            setGeSchemeHandler(data, value);
         } else if (readOnlyAllowed) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Applies every entry, then checks type and handler consistency once at the end.
       */
      public void update(final URLRedirection.GlobalURLSchemeAndHandler data,
               final Map<String, Object> memsToBeUpdated) {
         for (Map.Entry<String, Object> entry : memsToBeUpdated.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<URLRedirection.GlobalURLSchemeAndHandler> getDataObjectClass() {
         return URLRedirection.GlobalURLSchemeAndHandler.class;
      }

      @Override
      public URLRedirection.GlobalURLSchemeAndHandler create() {
         return new URLRedirection.GlobalURLSchemeAndHandler();
      }

      @Override
      public void read(final URLRedirection.GlobalURLSchemeAndHandler data, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Load path: the flag is false, so the stored type is accepted and attributes outside
         // this helper's names are skipped.
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final URLRedirection.GlobalURLSchemeAndHandler data, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Writes each member only when the entity definition declares an attribute under this
         // helper's full name.
         if (entityDefinition.getAttrDefn(this.cNameUrlScheme) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUrlScheme, data.urlScheme);
         }
         if (entityDefinition.getAttrDefn(this.cNameType) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameType, data.type);
         }
         if (entityDefinition.getAttrDefn(this.cNameGaeSchemeHandler) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameGaeSchemeHandler, data.gaeSchemeHandler);
         }
         if (entityDefinition.getAttrDefn(this.cNameGeSchemeHandler) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameGeSchemeHandler, data.geSchemeHandler);
         }
      }

      @Override
      public Object checkForQuery(final String member, final Object value) {
         // Casts the query value to the member's class; null passes through, a wrong class becomes
         // an invalid-type fault, and unknown names always fault.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlScheme)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameType)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameGaeSchemeHandler)) {
            try {
               return (GlobalApplicationEntitlementId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, GlobalApplicationEntitlementId.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameGeSchemeHandler)) {
            try {
               return (GlobalEntitlementId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, GlobalEntitlementId.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlScheme)) {
            return String.class;
         } else if (member.equals(this.cNameType)) {
            return String.class;
         } else if (member.equals(this.cNameGaeSchemeHandler)) {
            return GlobalApplicationEntitlementId.class;
         } else if (member.equals(this.cNameGeSchemeHandler)) {
            return GlobalEntitlementId.class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Same three rules as the local helper: type must be an accepted constant, APPLICATION needs
       * gaeSchemeHandler, and DESKTOP needs geSchemeHandler.
       */
      public void validate(final URLRedirection.GlobalURLSchemeAndHandler urlSchemeAndHandler) {
         // type
         if (!URLRedirectionConstants.Type.contains(urlSchemeAndHandler.type)) {
            throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member");
         }
         // GaeSchemeHandler
         if (urlSchemeAndHandler.gaeSchemeHandler == null
                     && "APPLICATION".equals(urlSchemeAndHandler.type)) {
            throw FaultUtil.createInvalidArgument(this.cNameGaeSchemeHandler, "A null value is invalid.");
         }
         // GeSchemeHandler
         if (urlSchemeAndHandler.geSchemeHandler == null
                     && "DESKTOP".equals(urlSchemeAndHandler.type)) {
            throw FaultUtil.createInvalidArgument(this.cNameGeSchemeHandler, "A null value is invalid.");
         }
      }

      @Override
      public List<ChangeDescription> diff(final URLRedirection.GlobalURLSchemeAndHandler urlSchemeAndHandlerLHS,
               final URLRedirection.GlobalURLSchemeAndHandler urlSchemeAndHandlerRHS) {
         // Null sides count as all-null members, so only the members that differ produce MODIFY
         // entries, in the order urlScheme, type, gae, ge.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // url scheme
         final String urlSchemeLHS = (urlSchemeAndHandlerLHS == null ? null : urlSchemeAndHandlerLHS.urlScheme);
         final String urlSchemeRHS = (urlSchemeAndHandlerRHS == null ? null : urlSchemeAndHandlerRHS.urlScheme);
         if (!DiffUtil.equals(urlSchemeLHS, urlSchemeRHS)) {
            changeList.add(new ChangeDescription(this.cNameUrlScheme, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(urlSchemeLHS), DiffUtil.objectToString(urlSchemeRHS)));
         }
         // type
         final String typeLHS = (urlSchemeAndHandlerLHS == null ? null : urlSchemeAndHandlerLHS.type);
         final String typeRHS = (urlSchemeAndHandlerRHS == null ? null : urlSchemeAndHandlerRHS.type);
         if (!DiffUtil.equals(typeLHS, typeRHS)) {
            changeList.add(new ChangeDescription(this.cNameType, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(typeLHS), DiffUtil.objectToString(typeRHS)));
         }
         // global application entitlement handler
         final GlobalApplicationEntitlementId gaeSchemeHandlerLHS = (urlSchemeAndHandlerLHS == null ? null
                  : urlSchemeAndHandlerLHS.gaeSchemeHandler);
         final GlobalApplicationEntitlementId gaeSchemeHandlerRHS = (urlSchemeAndHandlerRHS == null ? null
                  : urlSchemeAndHandlerRHS.gaeSchemeHandler);
         if (!DiffUtil.equals(gaeSchemeHandlerLHS, gaeSchemeHandlerRHS)) {
            changeList.add(new ChangeDescription(this.cNameGaeSchemeHandler, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(gaeSchemeHandlerLHS),
                     DiffUtil.objectToString(gaeSchemeHandlerRHS)));
         }
         final GlobalEntitlementId geSchemeHandlerLHS = (urlSchemeAndHandlerLHS == null ? null
                  : urlSchemeAndHandlerLHS.geSchemeHandler);
         final GlobalEntitlementId geSchemeHandlerRHS = (urlSchemeAndHandlerRHS == null ? null
                  : urlSchemeAndHandlerRHS.geSchemeHandler);
         if (!DiffUtil.equals(geSchemeHandlerLHS, geSchemeHandlerRHS)) {
            changeList.add(new ChangeDescription(this.cNameGeSchemeHandler, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(geSchemeHandlerLHS),
                     DiffUtil.objectToString(geSchemeHandlerRHS)));
         }
         return changeList;
      }

   }

   // ////////////////////////// URLRedirection.URLRedirectionData ///////////////////////////////

   static class URLRedirectionDataUtil implements ServerUtil<URLRedirection.URLRedirectionData> {

      /**
       * Prefix for every data member name; the spec and info helpers create this helper with the
       * parent "urlRedirectionData", which makes it "urlRedirectionData.".
       */
      private final String prefix;

      private final String cNameDisplayName;
      private final String cNameDescription;
      private final String cNameEnabled;
      private final String cNameScope;
      /**
       * The four multi-valued members are held as arrays in the data object but are written and
       * queried as Sets.
       */
      private final String cNameUrlSchemeAndHandlers;
      private final String cNameGlobalURLSchemeAndHandlers;
      private final String cNameUrlAgentPatterns;
      private final String cNameUrlClientPatterns;

      /**
       * Public constant holding true for the enabled member.
       */
      public static final boolean DEFAULT_ENABLED = true;

      public URLRedirectionDataUtil() {
         this(null);
      }

      /**
       * With parent "urlRedirectionData", cNameDisplayName becomes
       * "urlRedirectionData.displayName", the form the parent helpers route here through
       * startsWith on getPrefix.
       */
      public URLRedirectionDataUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameDisplayName = this.prefix + "displayName";
         this.cNameDescription = this.prefix + "description";
         this.cNameEnabled = this.prefix + "enabled";
         this.cNameScope = this.prefix + "scope";
         this.cNameUrlSchemeAndHandlers = this.prefix + "urlSchemeAndHandlers";
         this.cNameGlobalURLSchemeAndHandlers = this.prefix
                  + "globalURLSchemeAndHandlers";
         this.cNameUrlAgentPatterns = this.prefix + "urlAgentPatterns";
         this.cNameUrlClientPatterns = this.prefix + "urlClientPatterns";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Copies the array into a new HashSet, the form write stores. A null array gives an empty
       * set, and entries equal under HashSet rules collapse into one.
       */
      public Set<URLRedirection.URLSchemeAndHandler> getUrlSchemeAndHandlers(
               final URLRedirection.URLRedirectionData data) {
         Set<URLRedirection.URLSchemeAndHandler> set = new HashSet<URLRedirection.URLSchemeAndHandler>();
         if (data.urlSchemeAndHandlers == null) {
            return set;
         }
         for (URLRedirection.URLSchemeAndHandler urlSchemeAndHandler : data.urlSchemeAndHandlers) {
            set.add(urlSchemeAndHandler);
         }
         return set;
      }

      /**
       * Same array-to-set copy for the global entries: a null array gives an empty set and equal
       * entries collapse.
       */
      public Set<URLRedirection.GlobalURLSchemeAndHandler> getGlobalURLSchemeAndHandlers(
               final URLRedirection.URLRedirectionData data) {
         Set<URLRedirection.GlobalURLSchemeAndHandler> set = new HashSet<URLRedirection.GlobalURLSchemeAndHandler>();
         if (data.globalURLSchemeAndHandlers == null) {
            return set;
         }
         for (URLRedirection.GlobalURLSchemeAndHandler urlSchemeAndHandler : data.globalURLSchemeAndHandlers) {
            set.add(urlSchemeAndHandler);
         }
         return set;
      }

      /**
       * Pattern arrays become sets of strings; for example ["a","a","b"] gives the set {"a","b"},
       * so a repeated pattern is stored once.
       */
      public Set<String> getUrlAgentPatterns(final URLRedirection.URLRedirectionData data) {
         Set<String> set = new HashSet<String>();
         if (data.urlAgentPatterns == null) {
            return set;
         }
         for (String string : data.urlAgentPatterns) {
            set.add(string);
         }
         return set;
      }

      public Set<String> getUrlClientPatterns(final URLRedirection.URLRedirectionData data) {
         Set<String> set = new HashSet<String>();
         if (data.urlClientPatterns == null) {
            return set;
         }
         for (String string : data.urlClientPatterns) {
            set.add(string);
         }
         return set;
      }

      /**
       * Display name must be a non-null String; its 1 to 256 length rule is enforced later in
       * validate.
       */
      public void setDisplayName(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "A null value is invalid.");
         } else if (value instanceof String) {
            data.displayName = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDisplayName, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Description accepts null, which clears it; validate also accepts null and the empty
       * string.
       */
      public void setDescription(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            data.description = null;
         } else if (value instanceof String) {
            data.description = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDescription, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Requires a boxed Boolean; a String such as "true" is refused with an invalid-type fault
       * and is not parsed.
       */
      public void setEnabled(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.enabled = (Boolean) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Scope must be a non-null String; membership in URLRedirectionConstants.Scope is checked in
       * validate.
       */
      public void setScope(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameScope, "A null value is invalid.");
         } else if (value instanceof String) {
            data.scope = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameScope, String.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts three shapes: null clears the array, a Set (the form write stores) is converted by
       * the Set overload, and an array is stored by reference without copying. Set elements are
       * not type-checked before the cast.
       */
      public void setUrlSchemeAndHandlers(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            data.urlSchemeAndHandlers = null;
         } else if (value instanceof Set<?>) {
            @SuppressWarnings("unchecked")
            Set<URLRedirection.URLSchemeAndHandler> set = (Set<URLRedirection.URLSchemeAndHandler>) value;
            // The static type of set is Set, so this call resolves to the Set overload below and
            // does not recurse into this method.
            setUrlSchemeAndHandlers(data, set);
         } else {
            if (value instanceof URLRedirection.URLSchemeAndHandler[]) {
               data.urlSchemeAndHandlers = (URLRedirection.URLSchemeAndHandler[]) value;
            } else {
               throw FaultUtil.createInvalidType(this.cNameUrlSchemeAndHandlers,
                        URLRedirection.URLSchemeAndHandler[].class,
                        "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Same three accepted shapes for the global entries: null clears, a Set is converted, and an
       * array is stored by reference.
       */
      public void setGlobalURLSchemeAndHandlers(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            data.globalURLSchemeAndHandlers = null;
         } else if (value instanceof Set<?>) {
            @SuppressWarnings("unchecked")
            Set<URLRedirection.GlobalURLSchemeAndHandler> set = (Set<URLRedirection.GlobalURLSchemeAndHandler>) value;
            setGlobalURLSchemeAndHandlers(data, set);
         } else {
            if (value instanceof URLRedirection.GlobalURLSchemeAndHandler[]) {
               data.globalURLSchemeAndHandlers = (URLRedirection.GlobalURLSchemeAndHandler[]) value;
            } else {
               throw FaultUtil.createInvalidType(this.cNameGlobalURLSchemeAndHandlers,
                        URLRedirection.GlobalURLSchemeAndHandler[].class,
                        "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Pattern values follow the same rules: null clears, a Set of strings is converted, and a
       * String array is kept as given.
       */
      public void setUrlAgentPatterns(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            data.urlAgentPatterns = null;
         } else if (value instanceof Set<?>) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            setUrlAgentPatterns(data, set);
         } else {
            if (value instanceof String[]) {
               data.urlAgentPatterns = (String[]) value;
            } else {
               throw FaultUtil.createInvalidType(this.cNameUrlAgentPatterns, String[].class,
                        "Invalid argument type for this member.");
            }
         }
      }

      public void setUrlClientPatterns(final URLRedirection.URLRedirectionData data, final Object value) {
         if (value == null) {
            data.urlClientPatterns = null;
         } else if (value instanceof Set<?>) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            setUrlClientPatterns(data, set);
         } else {
            if (value instanceof String[]) {
               data.urlClientPatterns = (String[]) value;
            } else {
               throw FaultUtil.createInvalidType(this.cNameUrlClientPatterns, String[].class,
                        "Invalid argument type for this member.");
            }
         }
      }

      /**
       * A null or empty set stores null rather than a zero-length array, so both cases later read
       * back through getUrlSchemeAndHandlers as the same empty set.
       */
      public void setUrlSchemeAndHandlers(final URLRedirection.URLRedirectionData data,
               final Set<URLRedirection.URLSchemeAndHandler> urlSchemeAndHandlers) {
         if (urlSchemeAndHandlers == null || urlSchemeAndHandlers.isEmpty()) {
            data.urlSchemeAndHandlers = null;
         } else {
            // The array is sized to the set and filled in the set's iteration order, which for a
            // HashSet is not the order the caller inserted.
            data.urlSchemeAndHandlers = new URLRedirection.URLSchemeAndHandler[urlSchemeAndHandlers.size()];
            int i = 0;
            for (URLRedirection.URLSchemeAndHandler urlSchemeAndHandler : urlSchemeAndHandlers) {
               data.urlSchemeAndHandlers[i] = urlSchemeAndHandler;
               i++;
            }
         }
      }

      /**
       * Set-to-array conversion for global entries, with the same rule that null or empty becomes
       * a null array.
       */
      public void setGlobalURLSchemeAndHandlers(final URLRedirection.URLRedirectionData data,
               final Set<URLRedirection.GlobalURLSchemeAndHandler> globalURLSchemeAndHandlers) {
         if (globalURLSchemeAndHandlers == null || globalURLSchemeAndHandlers.isEmpty()) {
            data.globalURLSchemeAndHandlers = null;
         } else {
            data.globalURLSchemeAndHandlers = new URLRedirection.GlobalURLSchemeAndHandler[globalURLSchemeAndHandlers.size()];
            int i = 0;
            for (URLRedirection.GlobalURLSchemeAndHandler urlSchemeAndHandler : globalURLSchemeAndHandlers) {
               data.globalURLSchemeAndHandlers[i] = urlSchemeAndHandler;
               i++;
            }
         }
      }

      /**
       * For example, the set {"x","y"} becomes a two-element array in iteration order, and an
       * empty set becomes null.
       */
      public void setUrlAgentPatterns(final URLRedirection.URLRedirectionData data,
               final Set<String> urlAgentPatterns) {
         if (urlAgentPatterns == null || urlAgentPatterns.isEmpty()) {
            data.urlAgentPatterns = null;
         } else {
            data.urlAgentPatterns = new String[urlAgentPatterns.size()];
            int i = 0;
            for (String string : urlAgentPatterns) {
               data.urlAgentPatterns[i] = string;
               i++;
            }
         }
      }

      /**
       * Same conversion for client patterns: an empty set yields null and a non-empty set yields
       * an array of exactly its size.
       */
      public void setUrlClientPatterns(final URLRedirection.URLRedirectionData data,
               final Set<String> urlClientPatterns) {
         if (urlClientPatterns == null || urlClientPatterns.isEmpty()) {
            data.urlClientPatterns = null;
         } else {
            data.urlClientPatterns = new String[urlClientPatterns.size()];
            int i = 0;
            for (String string : urlClientPatterns) {
               data.urlClientPatterns[i] = string;
               i++;
            }
         }
      }

      /**
       * Dispatches the flat data member names. Only scope is read-only, so update may change name,
       * description, enabled, the handler lists and the patterns, while read may set every member.
       */
      public void setMember(final URLRedirection.URLRedirectionData data, final String member,
               final Object value, final boolean readOnlyAllowed) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameDisplayName)) {
            setDisplayName(data, value);
         } else if (member.equals(this.cNameDescription)) {
            setDescription(data, value);
         } else if (member.equals(this.cNameEnabled)) {
            setEnabled(data, value);
         } else if (member.equals(this.cNameScope)) {
            // Scope can be loaded from the store but not changed through update.
            if (readOnlyAllowed) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            } else {
               setScope(data, value);
            }
         } else if (member.equals(this.cNameUrlSchemeAndHandlers)) {
            setUrlSchemeAndHandlers(data, value);
         } else if (member.equals(this.cNameGlobalURLSchemeAndHandlers)) {
            setGlobalURLSchemeAndHandlers(data, value);
         } else if (member.equals(this.cNameUrlAgentPatterns)) {
            setUrlAgentPatterns(data, value);
         } else if (member.equals(this.cNameUrlClientPatterns)) {
            setUrlClientPatterns(data, value);
         } else if (readOnlyAllowed) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Applies all entries, then runs the full data validation, including every handler entry
       * under its indexed name.
       */
      public void update(final URLRedirection.URLRedirectionData data,
               final Map<String, Object> memsToBeUpdated) {
         for (Map.Entry<String, Object> entry : memsToBeUpdated.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<URLRedirection.URLRedirectionData> getDataObjectClass() {
         return URLRedirection.URLRedirectionData.class;
      }

      @Override
      public URLRedirection.URLRedirectionData create() {
         return new URLRedirection.URLRedirectionData();
      }

      @Override
      public void read(final URLRedirection.URLRedirectionData data, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Stored multi-valued attributes come back as Sets and take the Set branch of the
         // matching setter, so write followed by read yields arrays holding the same elements.
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Scalars are written as held. The array members are written as Sets built by the getters,
       * so a null array is stored as an empty set instead of being left out.
       */
      @Override
      public void write(final URLRedirection.URLRedirectionData data, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         if (entityDefinition.getAttrDefn(this.cNameDisplayName) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameDisplayName, data.displayName);
         }
         if (entityDefinition.getAttrDefn(this.cNameDescription) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameDescription, data.description);
         }
         if (entityDefinition.getAttrDefn(this.cNameEnabled) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameEnabled, data.enabled);
         }
         if (entityDefinition.getAttrDefn(this.cNameScope) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameScope, data.scope);
         }
         if (entityDefinition.getAttrDefn(this.cNameUrlSchemeAndHandlers) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUrlSchemeAndHandlers,
                     getUrlSchemeAndHandlers(data));
         }
         if (entityDefinition.getAttrDefn(this.cNameGlobalURLSchemeAndHandlers) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameGlobalURLSchemeAndHandlers,
                     getGlobalURLSchemeAndHandlers(data));
         }
         if (entityDefinition.getAttrDefn(this.cNameUrlAgentPatterns) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUrlAgentPatterns,
                     getUrlAgentPatterns(data));
         }
         if (entityDefinition.getAttrDefn(this.cNameUrlClientPatterns) != null) {
            entityDefinition.setInPartialObject(partialObject, this.cNameUrlClientPatterns,
                     getUrlClientPatterns(data));
         }
      }

      /**
       * Scalars are cast as in setMember. enabled is unboxed to a primitive and then boxed again
       * on return. Array members are turned into HashSets, and a null value yields an empty set,
       * matching the form write stores.
       */
      @Override
      public Object checkForQuery(final String member, final Object value) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameDisplayName)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameDescription)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameEnabled)) {
            try {
               return ((Boolean) value).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, Boolean.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameScope)) {
            try {
               return (String) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, String.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameUrlSchemeAndHandlers)) {
            // The array is converted to a set so the returned query value has the same shape as
            // the stored attribute.
            Set<URLRedirection.URLSchemeAndHandler> set = new HashSet<URLRedirection.URLSchemeAndHandler>();
            if (value == null) {
               return set;
            } else {
               try {
                  URLRedirection.URLSchemeAndHandler[] handlers = (URLRedirection.URLSchemeAndHandler[]) value;
                  for (URLRedirection.URLSchemeAndHandler urlSchemeAndHandler : handlers) {
                     set.add(urlSchemeAndHandler);
                  }
                  return set;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, URLRedirection.URLSchemeAndHandler[].class,
                           "Invalid argument type for this member.");
               }
            }
         } else if (member.equals(this.cNameGlobalURLSchemeAndHandlers)) {
            Set<URLRedirection.GlobalURLSchemeAndHandler> set = new HashSet<URLRedirection.GlobalURLSchemeAndHandler>();
            if (value == null) {
               return set;
            } else {
               try {
                  URLRedirection.GlobalURLSchemeAndHandler[] handlers = (URLRedirection.GlobalURLSchemeAndHandler[]) value;
                  for (URLRedirection.GlobalURLSchemeAndHandler urlSchemeAndHandler : handlers) {
                     set.add(urlSchemeAndHandler);
                  }
                  return set;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, URLRedirection.GlobalURLSchemeAndHandler[].class,
                           "Invalid argument type for this member.");
               }
            }
         } else if (member.equals(this.cNameUrlAgentPatterns)) {
            Set<String> set = new HashSet<String>();
            if (value == null) {
               return set;
            } else {
               try {
                  // A value that is not a String array, for example a single String, makes the
                  // cast fail and is reported as an invalid-type fault naming String[].
                  String[] patterns = (String[]) value;
                  for (String string : patterns) {
                     set.add(string);
                  }
                  return set;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, String[].class,
                           "Invalid argument type for this member.");
               }
            }
         } else if (member.equals(this.cNameUrlClientPatterns)) {
            Set<String> set = new HashSet<String>();
            if (value == null) {
               return set;
            } else {
               try {
                  String[] patterns = (String[]) value;
                  for (String string : patterns) {
                     set.add(string);
                  }
                  return set;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(member, String[].class,
                           "Invalid argument type for this member.");
               }
            }
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Array members report their array class, even though write and checkForQuery work with Sets
       * of those elements.
       */
      @Override
      public Class<?> getClass(final String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameDisplayName)) {
            return String.class;
         } else if (member.equals(this.cNameDescription)) {
            return String.class;
         } else if (member.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (member.equals(this.cNameScope)) {
            return String.class;
         } else if (member.equals(this.cNameUrlSchemeAndHandlers)) {
            return URLRedirection.URLSchemeAndHandler[].class;
         } else if (member.equals(this.cNameGlobalURLSchemeAndHandlers)) {
            return URLRedirection.GlobalURLSchemeAndHandler[].class;
         } else if (member.equals(this.cNameUrlAgentPatterns)) {
            return String[].class;
         } else if (member.equals(this.cNameUrlClientPatterns)) {
            return String[].class;
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Checks run in a fixed order: display name, description, scope, then each local and each
       * global handler entry. The first failing check raises a fault naming that member's full
       * path.
       */
      public void validate(final URLRedirection.URLRedirectionData urlRedirectionData) {
         // Display name
         // length: 1-256
         // "" is not allowed
         if (!Pattern.matches(".{1,256}", urlRedirectionData.displayName)) {
            throw FaultUtil.createInvalidArgument(cNameDisplayName + "", "Invalid value for member");
         }
         // Description
         // length: 0-1024
         // empty string is allowed
         // null value is allowed
         if (urlRedirectionData.description != null && !"".equals(urlRedirectionData.description)
                  && !Pattern.matches(".{1,1024}", urlRedirectionData.description)) {
            throw FaultUtil.createInvalidArgument(this.cNameDescription + "", "Invalid value for member");
         }
         // Scope
         if (!URLRedirectionConstants.Scope.contains(urlRedirectionData.scope)) {
            throw FaultUtil.createInvalidArgument(this.cNameScope + "", "Invalid value for member");
         }

         // urlSchemeAndHandlers
         if (urlRedirectionData.urlSchemeAndHandlers != null) {
            for (int i = 0; i < urlRedirectionData.urlSchemeAndHandlers.length; i++) {

               // A new child helper per element is what puts the element's index into the fault
               // path; each helper holds only name strings.
               URLSchemeAndHandlerUtil urlSchemeAndHandlerUtil = new URLSchemeAndHandlerUtil(
                        URLRedirectionDataUtil.this.cNameUrlSchemeAndHandlers + "[" + i + "]");
               urlSchemeAndHandlerUtil.validate(urlRedirectionData.urlSchemeAndHandlers[i]);
            }
         }
         // globalURLSchemeAndHandlers
         if (urlRedirectionData.globalURLSchemeAndHandlers != null) {
            // Global entries are checked the same way, with names such as
            // "urlRedirectionData.globalURLSchemeAndHandlers[0].gaeSchemeHandler".
            for (int i = 0; i < urlRedirectionData.globalURLSchemeAndHandlers.length; i++) {

               GlobalURLSchemeAndHandlerUtil urlSchemeAndHandlerUtil = new GlobalURLSchemeAndHandlerUtil(
                        URLRedirectionDataUtil.this.cNameGlobalURLSchemeAndHandlers + "[" + i + "]");
               urlSchemeAndHandlerUtil.validate(urlRedirectionData.globalURLSchemeAndHandlers[i]);
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(final URLRedirection.URLRedirectionData urlRedirectionDataLHS,
               final URLRedirection.URLRedirectionData urlRedirectionDataRHS) {
         // Compares only displayName, description, enabled and scope, in that order. The handler
         // arrays and pattern arrays produce no change entries here. A null side counts as
         // all-null members.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // Display name
         final String displayNameLHS = (urlRedirectionDataLHS == null ? null
                  : urlRedirectionDataLHS.displayName);
         final String displayNameRHS = (urlRedirectionDataRHS == null ? null
                  : urlRedirectionDataRHS.displayName);
         if (!DiffUtil.equals(displayNameLHS, displayNameRHS)) {
            changeList.add(new ChangeDescription(this.cNameDisplayName, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(displayNameLHS), DiffUtil.objectToString(displayNameRHS)));
         }
         // description
         final String descriptionLHS = (urlRedirectionDataLHS == null ? null
                  : urlRedirectionDataLHS.description);
         final String descriptionRHS = (urlRedirectionDataRHS == null ? null
                  : urlRedirectionDataRHS.description);
         if (!DiffUtil.equals(descriptionLHS, descriptionRHS)) {
            changeList.add(new ChangeDescription(this.cNameDescription, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(descriptionLHS),
                     DiffUtil.objectToString(descriptionRHS)));
         }
         // enabled
         final Boolean enabledLHS = (urlRedirectionDataLHS == null ? null : urlRedirectionDataLHS.enabled);
         final Boolean enabledRHS = (urlRedirectionDataRHS == null ? null : urlRedirectionDataRHS.enabled);
         if (!DiffUtil.equals(enabledLHS, enabledRHS)) {
            changeList.add(new ChangeDescription(this.cNameEnabled, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(enabledLHS), DiffUtil.objectToString(enabledRHS)));
         }
         // scope
         final String scopeLHS = (urlRedirectionDataLHS == null ? null : urlRedirectionDataLHS.scope);
         final String scopeRHS = (urlRedirectionDataRHS == null ? null : urlRedirectionDataRHS.scope);
         if (!DiffUtil.equals(scopeLHS, scopeRHS)) {
            changeList.add(new ChangeDescription(this.cNameScope, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(scopeLHS), DiffUtil.objectToString(scopeRHS)));
         }
         return changeList;
      }

   }

   // ////////////////////////// URLRedirection.URLRedirectionSpec ///////////////////////////////

   static class URLRedirectionSpecUtil implements ServerUtil<URLRedirection.URLRedirectionSpec> {

      private final String prefix;

      /**
       * Name of the nested data member, "urlRedirectionData" when there is no parent. The child
       * helper's prefix is this name plus a dot.
       */
      private final String cNameUrlRedirectionData;
      /**
       * Child helper that owns every name under "urlRedirectionData."; setMember, checkForQuery,
       * getClass, write, validate and diff all delegate nested names to it.
       */
      private final URLRedirectionDataUtil urlRedirectionDataUtil;

      public URLRedirectionSpecUtil() {
         this(null);
      }

      public URLRedirectionSpecUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameUrlRedirectionData = this.prefix + "urlRedirectionData";
         this.urlRedirectionDataUtil = new URLRedirectionDataUtil(this.cNameUrlRedirectionData);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Replaces the whole nested data object; null and objects of other classes are refused.
       */
      public void setUrlRedirectionData(final URLRedirection.URLRedirectionSpec spec, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUrlRedirectionData, "A null value is invalid.");
         } else if (value instanceof URLRedirection.URLRedirectionData) {
            spec.urlRedirectionData = (URLRedirection.URLRedirectionData) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrlRedirectionData,
                     URLRedirection.URLRedirectionData.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Routing order matters: the exact name "urlRedirectionData" is tested before the prefix
       * test, and because the prefix ends with a dot the bare name could not match that test
       * anyway. Names under the prefix go to the child helper with the same flag.
       */
      public void setMember(final URLRedirection.URLRedirectionSpec spec, final String member,
               final Object value, final boolean readOnlyAllowed) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlRedirectionData)) {
            // Replacing the whole nested object is allowed only while loading, because it would
            // also replace the read-only scope member inside it.
            if (readOnlyAllowed) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
            } else {
               setUrlRedirectionData(spec, value);
            }
         } else if (member.startsWith(this.urlRedirectionDataUtil.getPrefix())) {
            // A fresh nested object is created on first use, so a read that yields only dotted
            // attributes can still fill an empty spec.
            if (spec.urlRedirectionData == null) {
               spec.urlRedirectionData = new URLRedirection.URLRedirectionData();
            }
            this.urlRedirectionDataUtil.setMember(spec.urlRedirectionData, member, value, readOnlyAllowed);
         } else if (readOnlyAllowed) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Nested names reach the data helper with the flag true, so scope and unknown nested names
       * are refused, and the whole spec is then validated.
       */
      public void update(final URLRedirection.URLRedirectionSpec urlRedirectionSpec,
               final Map<String, Object> memsToBeUpdated) {
         for (Map.Entry<String, Object> entry : memsToBeUpdated.entrySet()) {
            setMember(urlRedirectionSpec, entry.getKey(), entry.getValue(), true);
         }
         validate(urlRedirectionSpec);
      }

      @Override
      public Class<URLRedirection.URLRedirectionSpec> getDataObjectClass() {
         return URLRedirection.URLRedirectionSpec.class;
      }

      @Override
      public URLRedirection.URLRedirectionSpec create() {
         return new URLRedirection.URLRedirectionSpec();
      }

      @Override
      public void read(final URLRedirection.URLRedirectionSpec spec, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Stored attributes arrive as flat dotted names and are routed to the child helper by the
         // prefix branch of setMember.
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(spec, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final URLRedirection.URLRedirectionSpec spec, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // urlRedirectionData
         if (spec.urlRedirectionData != null) {
            this.urlRedirectionDataUtil.write(spec.urlRedirectionData, entityDefinition, partialObject);
         }
      }

      @Override
      public Object checkForQuery(final String member, final Object value) {
         // Only leaf members can be queried: the bare nested name faults, and dotted names are
         // cast and converted by the child helper.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlRedirectionData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if (member.startsWith(this.urlRedirectionDataUtil.getPrefix())) {
            return this.urlRedirectionDataUtil.checkForQuery(member, value);
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * The bare nested name reports the data class; dotted names report the leaf class given by
       * the child helper.
       */
      @Override
      public Class<?> getClass(final String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameUrlRedirectionData)) {
            return URLRedirection.URLRedirectionData.class;
         } else if (member.startsWith(this.urlRedirectionDataUtil.getPrefix())) {
            return this.urlRedirectionDataUtil.getClass(member);
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * A spec with no nested data passes validation; otherwise all data rules apply.
       */
      public void validate(final URLRedirection.URLRedirectionSpec urlRedirectionSpec) {
         // urlRedirectionData
         if (urlRedirectionSpec.urlRedirectionData != null) {
            this.urlRedirectionDataUtil.validate(urlRedirectionSpec.urlRedirectionData);
         }
      }

      @Override
      public List<ChangeDescription> diff(URLRedirection.URLRedirectionSpec urlRedirectionSpecLHS,
               URLRedirection.URLRedirectionSpec urlRedirectionSpecRHS) {
         // The nested changes are the spec's only changes; the data helper treats a null spec or
         // null data as all-null members.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // urlRedirection
         final URLRedirection.URLRedirectionData urlRedirectionLHS = (urlRedirectionSpecLHS == null ? null
                  : urlRedirectionSpecLHS.urlRedirectionData);
         final URLRedirection.URLRedirectionData urlRedirectionRHS = (urlRedirectionSpecRHS == null ? null
                  : urlRedirectionSpecRHS.urlRedirectionData);
         List<ChangeDescription> subChangeList = this.urlRedirectionDataUtil.diff(urlRedirectionLHS,
                  urlRedirectionRHS);
         changeList.addAll(subChangeList);
         return changeList;
      }

   }

   // //////////////////////////// URLRedirection.URLRedirectionInfo ////////////////////////////////

   static class URLRedirectionInfoUtil implements ServerUtil<URLRedirection.URLRedirectionInfo> {

      /**
       * Same prefix rule as the other helpers; a top-level info helper uses bare names such as
       * "id".
       */
      private final String prefix;

      /**
       * Identifier member, read-only under update.
       */
      private final String cNameId;
      private final String cNameUrlRedirectionData;
      private final URLRedirectionDataUtil urlRedirectionDataUtil;

      public URLRedirectionInfoUtil() {
         this(null);
      }

      /**
       * Builds the id name and the nested data name, and gives the child data helper the prefix
       * "urlRedirectionData." when there is no parent.
       */
      public URLRedirectionInfoUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameUrlRedirectionData = this.prefix + "urlRedirectionData";
         this.urlRedirectionDataUtil = new URLRedirectionDataUtil(this.cNameUrlRedirectionData);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * The id must be a non-null URLRedirectionId; it can only arrive through read, because
       * setMember refuses it under update.
       */
      public void setId(final URLRedirection.URLRedirectionInfo info, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (value instanceof URLRedirectionId) {
            info.id = (URLRedirectionId) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, URLRedirectionId.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Replaces the whole nested data object and refuses null or other classes, like the spec
       * helper.
       */
      public void setUrlRedirectionData(final URLRedirection.URLRedirectionInfo info, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUrlRedirectionData, "A null value is invalid.");
         } else if (value instanceof URLRedirection.URLRedirectionData) {
            info.urlRedirectionData = (URLRedirection.URLRedirectionData) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrlRedirectionData,
                     URLRedirection.URLRedirectionData.class,
                     "Invalid argument type for this member.");
         }
      }

      /**
       * Same routing as the spec helper, with the id tested first. Under update both id and the
       * whole nested object are refused, and dotted names go to the child helper.
       */
      public void setMember(final URLRedirection.URLRedirectionInfo info, final String member,
               final Object value, final boolean readOnlyAllowed) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameId)) {
            if (readOnlyAllowed) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
            } else {
               setId(info, value);
            }
         } else if (member.equals(this.cNameUrlRedirectionData)) {
            if (readOnlyAllowed) {
               throw FaultUtil.createInvalidArgument(member, "Cannot update member with read-only fields.");
            } else {
               setUrlRedirectionData(info, value);
            }
         } else if (member.startsWith(this.urlRedirectionDataUtil.getPrefix())) {
            // Creates the nested object on first use so dotted attributes can be loaded into a
            // fresh info object.
            if (info.urlRedirectionData == null) {
               info.urlRedirectionData = new URLRedirection.URLRedirectionData();
            }
            this.urlRedirectionDataUtil.setMember(info.urlRedirectionData, member, value, readOnlyAllowed);
         } else if (readOnlyAllowed) {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Applies each entry through the update path, then validates the nested data if it is
       * present.
       */
      public void update(final URLRedirection.URLRedirectionInfo urlRedirectionInfo,
               final Map<String, Object> memsToBeUpdated) {
         for (Map.Entry<String, Object> entry : memsToBeUpdated.entrySet()) {
            setMember(urlRedirectionInfo, entry.getKey(), entry.getValue(), true);
         }
         validate(urlRedirectionInfo);
      }

      @Override
      public Class<URLRedirection.URLRedirectionInfo> getDataObjectClass() {
         return URLRedirection.URLRedirectionInfo.class;
      }

      @Override
      public URLRedirection.URLRedirectionInfo create() {
         return new URLRedirection.URLRedirectionInfo();
      }

      @Override
      public void read(final URLRedirection.URLRedirectionInfo info, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // Loading passes the flag false, so id and the nested read-only members are accepted from
         // the store.
         for (Map.Entry<String, Object> entry : entityDefinition.entrySet(partialObject)) {
            setMember(info, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final URLRedirection.URLRedirectionInfo info, final DALEntityDefinition entityDefinition,
               final DALObjectStore.DALPartialObject partialObject) {
         // urlRedirectionData
         if (info.urlRedirectionData != null) {
            this.urlRedirectionDataUtil.write(info.urlRedirectionData, entityDefinition, partialObject);
         }
      }

      @Override
      public Object checkForQuery(final String member, final Object value) {
         // The id is cast for queries like other scalars; the bare nested name faults, and dotted
         // names are delegated.
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameId)) {
            try {
               return (URLRedirectionId) value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(member, URLRedirectionId.class,
                        "Invalid argument type for this member.");
            }
         } else if (member.equals(this.cNameUrlRedirectionData)) {
            throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
         } else if (member.startsWith(this.urlRedirectionDataUtil.getPrefix())) {
            return this.urlRedirectionDataUtil.checkForQuery(member, value);
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String member) {
         if (member == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (member.equals(this.cNameId)) {
            return URLRedirectionId.class;
         } else if (member.equals(this.cNameUrlRedirectionData)) {
            return URLRedirection.URLRedirectionData.class;
         } else if (member.startsWith(this.urlRedirectionDataUtil.getPrefix())) {
            return this.urlRedirectionDataUtil.getClass(member);
         } else {
            throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
         }
      }

      /**
       * Only the nested data carries validation rules; a null nested object passes.
       */
      public void validate(final URLRedirection.URLRedirectionInfo urlRedirectionInfo) {
         // urlRedirectionData
         if (urlRedirectionInfo.urlRedirectionData != null) {
            this.urlRedirectionDataUtil.validate(urlRedirectionInfo.urlRedirectionData);
         }
      }

      @Override
      public List<ChangeDescription> diff(URLRedirection.URLRedirectionInfo urlRedirectionInfoLHS,
               URLRedirection.URLRedirectionInfo urlRedirectionInfoRHS) {
         // The id change, if any, comes first, followed by the nested data changes in the data
         // helper's member order; null sides count as all-null members.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         // id
         final URLRedirectionId idLHS = (urlRedirectionInfoLHS == null ? null : urlRedirectionInfoLHS.id);
         final URLRedirectionId idRHS = (urlRedirectionInfoRHS == null ? null : urlRedirectionInfoRHS.id);
         if (!DiffUtil.equals(idLHS, idRHS)) {
            changeList.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(idLHS), DiffUtil.objectToString(idRHS)));
         }
         // urlRedirection
         final URLRedirection.URLRedirectionData urlRedirectionLHS = (urlRedirectionInfoLHS == null ? null
                  : urlRedirectionInfoLHS.urlRedirectionData);
         final URLRedirection.URLRedirectionData urlRedirectionRHS = (urlRedirectionInfoRHS == null ? null
                  : urlRedirectionInfoRHS.urlRedirectionData);
         List<ChangeDescription> subChangeList = this.urlRedirectionDataUtil.diff(urlRedirectionLHS,
                  urlRedirectionRHS);
         changeList.addAll(subChangeList);
         return changeList;
      }

   }

}
