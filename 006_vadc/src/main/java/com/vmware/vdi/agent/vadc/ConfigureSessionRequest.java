package com.vmware.vdi.agent.vadc;

//
// This class represents ConfigureSession message request
//

class ConfigureSessionRequest extends XmlApiJmsRequest {

    private String ndc_context = "";
    public String userdn = "";
    public String sessionid = "";
    public String prelaunch = "";

    ConfigureSessionRequest() {

        this.id = "ConfigureSession";
        this.command = "ConfigureSession";
    }

    /**
     * @param context
     *            The NDC_CONTEXT value appended to the request.
     */
    public void setNdcContext(String context) {
        // The value is stored as given, null included. It is added to the XML only when
        // getXmlString is called.
        this.ndc_context = context;
    }

    @Override
    public String getXmlString() {
        // The NDC context is added after the base XML is built, so the value in ndc_context is
        // never a field that the base class serializes.
        return appendNdcContext(super.getXmlString(), ndc_context);
    }
}
