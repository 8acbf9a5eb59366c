/*
 * Turns exceptions from directory, vCenter, SVI, naming and VM-name-template code into
 * FlexRemoteException, an unchecked exception that carries a message and an error type, so every
 * public handler ends by throwing rather than returning. Most handlers choose message text from
 * Util, often by testing the exception's cause or error code, and then go through logAndThrow,
 * which logs and throws. The static convenience methods reach the shared singleton through
 * instance() and always use the user error type. The plain systemError, userError, alertError and
 * systemWarning methods throw directly without logging.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.SviService.DbConnectionLostFault;
import com.vmware.SviService.SviFault;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.svisupport.SVIException;
import com.vmware.vdi.svisupport.SVIException.ErrorCode;
import com.vmware.vdi.commonutils.vmnameparser.VmNameTemplateException;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.net.ssl.SSLHandshakeException;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.log4j.Logger;

public class FlexFaultHandler implements FaultHandler {
   private static Logger logger = Logger.getLogger(FlexFaultHandler.class);
   /**
    * Created eagerly when the class loads, so instance() never returns null and all callers share
    * this one handler, which holds no state of its own.
    */
   private static FlexFaultHandler instance = new FlexFaultHandler();

   /**
    * Callers should not expect a return: the delegate always throws a FlexRemoteException typed as
    * a user error.
    */
   public static void handleADAMException(ADAMServerException adamException) {
      instance().handleADAMError(adamException, FlexRemoteException.USER_ERROR_TYPE);
   }

   public static void handleVCException(VCServerException vce) {
      instance().handleVCError(vce, FlexRemoteException.USER_ERROR_TYPE, null);
   }

   public static void handleSessionReportingException(SessionReportingException sre) {
      instance().handleSessionReportingException(sre, FlexRemoteException.USER_ERROR_TYPE, null);
   }

   public static void handleGenericException(Exception ee) {
      instance().handleGenericError(ee, FlexRemoteException.USER_ERROR_TYPE, null);
   }

   /**
    * Represents a system warning
    *
    * @param msg
    */
   public void systemWarning(String msg, Throwable cause) {
      throw new FlexRemoteException(msg, FlexRemoteException.WARN_TYPE, cause);
   }

   /**
    * Represents a system error
    *
    * @param msg
    */
   @Override
   public void systemError(String msg, Throwable cause) {
      throw new FlexRemoteException(msg, FlexRemoteException.SYSTEM_ERROR_TYPE, cause);
   }

   /**
    * Represents a user error
    *
    * @param msg
    */
   @Override
   public void userError(String msg, Throwable cause) {
      throw new FlexRemoteException(msg, FlexRemoteException.USER_ERROR_TYPE, cause);
   }

   /**
    * Represents a user alert
    *
    * @param msg
    */
   public void alertError(String msg, Throwable cause) {
      throw new FlexRemoteException(msg, FlexRemoteException.ALERT_ERROR_TYPE, cause);
   }

   /**
    * Represents a system error
    *
    * @param msg
    */
   @Override
   public void systemError(String msg) {
      // The one-argument constructor already types the exception as a user error, so the type is
      // overwritten here before throwing.
      FlexRemoteException fre = new FlexRemoteException(msg);
      fre.setErrorType(FlexRemoteException.SYSTEM_ERROR_TYPE);
      throw fre;
   }

   /**
    * Represents a user error
    *
    * @param msg
    */
   @Override
   public void userError(String msg) {
      FlexRemoteException fre = new FlexRemoteException(msg);
      fre.setErrorType(FlexRemoteException.USER_ERROR_TYPE);
      throw fre;
   }

   /**
    * Represents a user alert
    *
    * @param msg
    */
   public void alertError(String msg) {
      FlexRemoteException fre = new FlexRemoteException(msg);
      fre.setErrorType(FlexRemoteException.ALERT_ERROR_TYPE);
      throw fre;
   }

   public void handleADAMError(ADAMServerException adamException, String errorType) {
      String errMsg = Util.getADAMServerExceptionMessage(adamException);
      logAndThrow(errMsg, errorType, adamException);
   }

   public void handleVCError(VCServerException vce, String errorType, Object[] args) {
      String errMsg = Util.getVCExceptionMessage(vce, args);
      logAndThrow(errMsg, errorType, vce);
   }

   public void handleSessionReportingException(SessionReportingException sre, String errorType, Object[] args) {
      String errMsg = Util.getString("ErrorGettingVMSessionInfo");
      logAndThrow(errMsg, errorType, sre);
   }

   public void handleSviFault(SviFault svi, String errorType) {
      String msg = Util.getSVIFaultMessage(svi);
      logAndThrow(msg, errorType, svi);
   }

   public void handleSVIException(SVIException svie, String errorType) {
      String msg;
      // The checks run in order and the first match wins. An AxisFault cause whose detail is an
      // UnknownHostException or ConnectException yields the connection message even if the
      // exception also has an error code, and an SSL handshake detail yields the certificate
      // message. Only after those are the two deployment-group error codes and a
      // DbConnectionLostFault cause tried, and anything else falls to the unknown message.
      if (svie.getCause() instanceof AxisFault
            && (((AxisFault) svie.getCause()).detail instanceof UnknownHostException || ((AxisFault) svie
                  .getCause()).detail instanceof ConnectException)) {
         msg = Util.getString("SviUnableToConnect");
      } else if (svie.getCause() instanceof AxisFault
            && ((AxisFault) svie.getCause()).detail instanceof SSLHandshakeException) {
         msg = Util.getString("InvalidViewCompCertificateException");
      } else if (ErrorCode.AddDeploymentGroupADError.equals(svie.getErrorCode())) {
         msg = Util.getString("AddDeploymentGroupADError");
      } else if (ErrorCode.AddDeploymentGroupADAuthError.equals(svie.getErrorCode())) {
         msg = Util.getString("AddDeploymentGroupADAuthError");
      } else if (svie.getCause() instanceof DbConnectionLostFault) {
         msg = Util.getString("SviErrorDbConnectionLostFault");
      } else {
         msg = Util.getString("SviErrorUnknown");
      }
      logAndThrow(msg, errorType, svie);
   }

   public void handleInvalidNameError(InvalidNameException ine, String errorType) {
      // The exception's own message is used unchanged, and for a Throwable that can be null.
      String msg = ine.getMessage();
      logAndThrow(msg, errorType, ine);
   }

   public void handleNamingError(NamingException ne, String errorType) {
      String msg = ne.getMessage();
      logAndThrow(msg, errorType, ne);
   }

   public void handleSVIServiceException(ServiceException se, String errorType) {
      String msg = Util.getString("SviServiceError");
      logAndThrow(msg, errorType, se);
   }

   public void handleSVIRemoteException(RemoteException re, String errorType) {
      String msg = Util.getSVIRemoteExceptionMessage(re);
      logAndThrow(msg, errorType, re);
   }

   public void handleSVIBadURLException(MalformedURLException mfe, String errorType) {
      String msg = Util.getString("SviUrlError");
      logAndThrow(msg, errorType, mfe);
   }

   public void handleDirectoryQueryException(DirectoryQueryException dqe, String errorType) {
      String msg;
      // The directory error code is passed to Util as an argument for the ErrorGettingDomain
      // message.
      msg = Util.getString("ErrorGettingDomain", dqe.getErrorCode());
      logAndThrow(msg, errorType, dqe);
   }

   public void handleGenericError(Throwable ee, String errorType, String msg) {
      // A caller may pass its own message, and null falls back to the text for the Unknown key;
      // handleGenericException always passes null, so it always reaches this fallback.
      if (msg == null) {
         msg = Util.getString("Unknown");
      }
      logAndThrow(msg, errorType, ee);
   }

   private static void logAndThrow(String msg, String errorType, Throwable cause) {
      // The cause and its stack trace go only to the debug log, while the error log gets the
      // message alone.
      logger.debug(msg, cause);
      logger.error(msg);
      // The cause is kept on the thrown exception so that FlexRemoteException can report its class
      // and stack frames.
      throw new FlexRemoteException(msg, errorType, cause);
   }

   public static final FlexFaultHandler instance() {
      return instance;
   }

   public void handleVmNameTemplateException(VmNameTemplateException vmte) {
      String msg = null;
      // Each of the codes 7000 through 7008 selects its own message key, and any other code gets
      // ERROR_UNKNOWN.
      switch(vmte.getErrorCode()){
         case 7000 :
            msg = Util.getString("ERROR_VMNAME_NULL");
            break;
         case 7001 :
            msg = Util.getString("ERROR_VMNAME_INVALID_CHAR_PRESENT");
            break;
         case 7002 :
            msg = Util.getString("ERROR_VMNAME_INVALID_SYNTAX");
            break;
         case 7003 :
            msg = Util.getString("ERROR_VMNAME_INVALID_ARGUMENT");
            break;
         case 7004 :
            msg = Util.getString("ERROR_VMNAME_UNKNOWN_TYPE");
            break;
         case 7005 :
            msg = Util.getString("ERROR_VMNAME_NUMBER_FORMAT");
            break;
         case 7006 :
            msg = Util.getString("ERROR_VMNAME_EXCEEDED_MAX_LENGTH");
            break;
         case 7007 :
            msg = Util.getString("ERROR_VMNAME_INVALID_LENGTH");
            break;
         case 7008 :
            msg = Util.getString("ERROR_VMNAME_DIGITS_ONLY");
            break;
         default:
            msg = Util.getString("ERROR_UNKNOWN");
      }
      // Unlike most other handlers, this one fixes the error type to user error instead of taking
      // it from the caller.
      logAndThrow(msg, FlexRemoteException.USER_ERROR_TYPE, vmte);
   }
}
