<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.vmware.vdi.installer.HTMLAccessApp,java.util.Locale,javax.servlet.jsp.jstl.core.Config,javax.servlet.jsp.jstl.fmt.LocalizationContext" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- Texts come from the portal bundle, or the cobranding bundle when one is set. --%>
<% Config.set(request, Config.FMT_LOCALIZATION_CONTEXT, new LocalizationContext(
      HTMLAccessApp.getResouceBundle(request), (Locale) Config.get(request, Config.FMT_LOCALE))); %>
<!DOCTYPE html>
<html>
<head>
  <meta charset="UTF-8">
  <title><fmt:message key="portal.title"/></title>
  <link rel="icon" href="${pageContext.request.contextPath}/favicon.ico">
</head>
<body>
  <h1><fmt:message key="portal.title"/></h1>
  <ul>
    <li><a id="download" href="<c:out value='${download}'/>"><fmt:message key="portal.download"/></a></li>
    <li><a id="webclient" href="${pageContext.request.contextPath}/webclient/index.html"><fmt:message key="portal.webclient"/></a></li>
  </ul>
  <p>
    <a id="all" href="<c:out value='${all}'/>"><fmt:message key="portal.download.all"/></a>
    | <a id="help" href="<c:out value='${help}'/>"><fmt:message key="portal.help"/></a>
  </p>
</body>
</html>
