<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.vmware.vdi.installer.HTMLAccessApp,java.util.ResourceBundle" %>
<%-- Shown when the portal offers neither the download nor the web client. --%>
<% ResourceBundle rb = HTMLAccessApp.getResouceBundle(request); %>
<!DOCTYPE html>
<html>
<head>
  <meta charset="UTF-8">
  <title><%= rb.getString("portal.title") %></title>
</head>
<body>
  <h1><%= rb.getString("portal.title") %></h1>
  <p id="message"><%= rb.getString("portal.help.message") %></p>
</body>
</html>
