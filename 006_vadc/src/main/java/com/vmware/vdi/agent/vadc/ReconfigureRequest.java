/*
 * Carries the settings of a Reconfigure command as public string fields, all empty by default, and
 * appends an optional NDC context to the rendered XML.
 */
package com.vmware.vdi.agent.vadc;

//
// This class represents Reconfigure message request
//

class ReconfigureRequest extends XmlApiJmsRequest {

    /**
     * Stays empty unless setNdcContext is called before getXmlString.
     */
    private String ndc_context = "";
    public String pooldn = "";
    public String dedicatedpoll = "";
    public String emptysessionidlogoff = "";
    public String brokerpublickey = "";
    public String prelaunchsessiontimeout = "";
    public String asyncsessionseconds = "";
    public String disconnecttimeout = "";
    public String msmode = "";
    public String maxsessions = "";
    public String emptysessiontimeout = "";
    public String vocpsserverurl = "";
    public String mirageserverurl = "";
    public String brokers = "";

    ReconfigureRequest() {
        this.id = "Reconfigure";
        this.command = "Reconfigure";
    }

    /**
     * @param context
     *            The NDC_CONTEXT value from the reconfigure request.
     */
    public void setNdcContext(String context) {
        this.ndc_context = context;
    }

    @Override
    public String getXmlString() {
        // No field is checked here, so a request with every field empty is still rendered and
        // returned.
        return appendNdcContext(super.getXmlString(), ndc_context);
    }
}
