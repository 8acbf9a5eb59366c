/*
 * Builds the reply to an account lookup. For a valid account it renders the public fields through
 * the inherited XML builder. For an invalid account it writes a fixed XML string by hand that
 * holds only the message ID, the session ID and the account.
 */
package com.vmware.vdi.agent.vadc;

import org.apache.commons.lang3.StringEscapeUtils;

class LookupAccountInfoResponse extends XmlApiJmsRequest {

    public String messageid = "";
    public String sessionid = "";

    public String VALIDACCOUNT_$_Name = "";
    public String VALIDACCOUNT_$_Email = "";
    public String VALIDACCOUNT_$_Account = "";
    public String VALIDACCOUNT_$_Sid = "";

    private boolean isValidAccount = true;

    LookupAccountInfoResponse() {
        this.id = "LookupAccountInfoResponse";
        this.command = "LookupAccountInfoResponse";
    }

    public void setIsValidAccount(boolean isValid) {
        this.isValidAccount = isValid;
    }

    @Override
    public String getXmlString() {
        String message;
        if (this.isValidAccount) {
            message = super.getXmlString();
            // replacing specific tokens that
            // are otherwise auto-generated
            message = message.replace("<MESSAGEID>" + messageid + "</MESSAGEID>",
                "<MessageId>" + messageid + "</MessageId>");
        } else {
            // return a simple response with invalid account.
            message = "<TERMINALCOMMAND><ID>LookupAccountInfoResponse</ID>" +
                "<COMMAND>LookupAccountInfoResponse</COMMAND>" +
                "<MessageId>" + StringEscapeUtils.escapeXml10(messageid) + "</MessageId>" +
                "<SESSIONID>" + StringEscapeUtils.escapeXml10(sessionid) + "</SESSIONID>" +
                "<InvalidAccount>" + StringEscapeUtils.escapeXml10(VALIDACCOUNT_$_Account) + "</InvalidAccount>" +
                "</TERMINALCOMMAND>";
        }
        return message;
    }
}
