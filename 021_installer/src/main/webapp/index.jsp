<%-- The portal's landing page: the launch servlet picks the main page, a redirect or a URI launch. --%>
<jsp:forward page="/launch"/>
