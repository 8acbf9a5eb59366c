/*
 * Validates a VM name template and splits it into an ordered list of ExpansionObject entries:
 * literal text becomes String entries, and each brace block such as {n} or {n:fixed=3} becomes a
 * Number entry. isValidVmName reads the template one character at a time through a
 * SIMPLE/IN_CURLY_BRACE state machine. It hands braces and the separators ',', ':' and '=' to
 * helper methods that share the instance's parsing fields. After the walk it appends a default
 * Number entry if none was seen, then rejects names made only of digits and names whose expanded
 * length is more than 15 bytes. parse runs the same validation and returns the resulting list.
 */
package com.vmware.vdi.commonutils.vmnameparser;

import com.vmware.vdi.commonutils.vmnameparser.ExpansionObject.ExpansionType;
import com.vmware.vdi.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VmNameTemplateParser {

    private static final Logger log = Logger.getLogger(VmNameTemplateParser.class);

    /**
     * ERROR is set by the brace handlers when a brace appears in the wrong state, and the main
     * loop turns it into an exception right after the character that caused it.
     */
    enum State {
        SIMPLE, IN_CURLY_BRACE, ERROR
    }

    /**
     * Keys allowed after '=' in a Number block; the constructor registers only "fixed", and keys
     * are lowercased before lookup.
     */
    private Map<String, String> _validNumberArguments = new HashMap<String, String>();

    // parsing variables
    private StringBuffer _text = null;
    /**
     * Cleared once a block is typed as Number; if still set after the walk, a Number entry with no
     * arguments is appended to the end of the list.
     */
    private boolean _needVmNumber = true;

    /**
     * The entry being built inside the current brace block and its argument map; the map is
     * attached to the entry only when the closing brace is reached.
     */
    private ExpansionObject _expansionObject = null;
    private Map<String, String> _expansionObjectArguments = null;
    /**
     * The result list is replaced with a new list at the start of each validation, so a list
     * returned by an earlier parse call keeps its contents.
     */
    private List<ExpansionObject> _expansionObjects = null;

    /**
     * Set by ':' inside a block; while false, the text before '}' or ',' is read as the type name
     * instead of as an argument value.
     */
    private boolean _argPresent = false;

    /**
     * Holds the validated key from the last '=' until a ',' clears it; a value closed while it is
     * null is a syntax error.
     */
    private String _key = null;
    private String _value = null;

    private State _currentState;

    // ~ Constructor --------------------------------------------------------------------
    public VmNameTemplateParser() {
        _validNumberArguments.put("fixed", "fixed");
    }
    
    /**
     * Returns true if the vmName template is valid. parse() methods calls this
     * method to get the validation. If you don't want
     * to parse and just want to do validation, use this method.
     * @param vmNameTemplate
     * @return true if the vmName template is valid. 
     * @throws VmNameTemplateException
     */
    public boolean isValidVmName(String vmNameTemplate) throws VmNameTemplateException {
        if (vmNameTemplate == null) {
            log.error("vmNameTemplate can't be null.");
            throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_NULL, "vmNameTemplate can't be null.");
        }
        // The fields the walk depends on are reset here so one instance can validate templates one
        // after another; calls on the same instance share these fields.
        _text = new StringBuffer();
        _currentState = State.SIMPLE;
        _needVmNumber = true;
        _expansionObjects = new ArrayList<ExpansionObject>();

        StringCharacterIterator sci = new StringCharacterIterator(vmNameTemplate);
        char c;
        for (c = sci.first(); c != StringCharacterIterator.DONE; c = sci.next()) {
            switch (c) {
            case ',':
            case '=':
            case ':':
                // Separators are only legal inside braces; outside them they fail at once with a
                // 1-based position, e.g. 'a,b' reports position 2.
                if (_currentState == State.SIMPLE) {
                    log.error(vmNameTemplate + " Invalid character at position " + ((sci.getIndex() + 1)));
                    throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_CHAR_PRESENT,
                            "Invalid character at position " + ((sci.getIndex() + 1)));
                } else if (_currentState == State.IN_CURLY_BRACE) {
                    _handleSpecialChar(c);
                }
                break;

            case '{':
                _handleCurlyBraceStart();
                break;

            case '}':
                _handleCurlyBraceEnd();
                break;

            default:
                // Any other character, spaces included, is collected; outside braces it becomes
                // literal text, inside it becomes the type name, key or value depending on the
                // separator that follows.
                _text.append(c);
            }

            // A brace in the wrong state (a '}' with no open block, or a '{' inside a block) sets
            // ERROR, and checking after every character reports the position of that brace.
            if (_currentState == State.ERROR) {
                log.error(vmNameTemplate + " Invalid character at position " + ((sci.getIndex() + 1)));
                throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_CHAR_PRESENT,
                        "Invalid character at position " + ((sci.getIndex() + 1)));
            }
        }

        // Ending inside an open block, e.g. 'vm{n', leaves IN_CURLY_BRACE and is reported as a
        // syntax error rather than a character error.
        if (_currentState != State.SIMPLE) {
            log.error(vmNameTemplate + "Invalid syntax found.");
            throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_SYNTAX, "Invalid syntax, check the syntax and try again.");
        }

        // Flushes the literal text after the last '}', or the whole template if it has no braces,
        // as a String entry.
        _handleEndOfString();

        // A template with no {n}, e.g. 'desktop', gets an implicit Number entry at the end; it has
        // no arguments, so it counts 2 bytes in the length check, giving 7 + 2 = 9.
        if (_needVmNumber) {
            _addNumberTypeExpansionObject();
        }

        // validation 1: check if name is number only?
        if (_isNumberOnly()) {
            log.error(vmNameTemplate + " contains digits only.");
            throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_DIGITS_ONLY, " contains digits only.");
        }

        // validation 2: length
        int expandedLength = _getExpandedLength();
        // Example: 'vm-{n:fixed=3}' expands to 3 bytes of literal plus 3 digits, 6 in all, and
        // passes; 'longdesktopname' is 15 bytes plus the implicit 2, so it fails.
        if (expandedLength > 15) {
            log.error(vmNameTemplate + " After expanding the name it exceeded more than 15 bytes.");
            throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_EXCEEDED_MAX_LENGTH, "After expanding the name it exceeded more than 15 bytes.");
        }
        return true;
    }

    /**
     * The vmName template should not contain only digits. It should contain atleast one character.
     * @return true if the template consists only digits. False otherwise.
     * @throws VmNameTemplateException
     */
    private boolean _isNumberOnly() throws VmNameTemplateException {
        // Starts true and turns false at the first String entry whose literal holds a non-digit,
        // so '123' (a literal plus the implicit Number) counts as digits only; a list holding only
        // Number entries also yields true.
        boolean numberOnly = true;
        Iterator<ExpansionObject> eos = _expansionObjects.iterator();
        while (eos.hasNext()) {
            ExpansionObject expObj = eos.next();
            ExpansionType eType = expObj.getExpansionType();
            
            if (eType == ExpansionType.Number) {
                continue;
            } else if (eType == ExpansionType.String) {
                Map<String, String> args = expObj.getArguments();
                if ((args != null) && (args.size() > 0)) {
                    for (String key : args.keySet()) {
                        String value = args.get(key);
                        if (!isAllNumber(value)) {
                            numberOnly = false;
                            break;
                        }
                    }
                }
            } else {
                // The brace handlers put only String and Number entries in the list, so this
                // branch is reached only if an entry of another type appears.
                log.error("Unknown type found.");
                throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_UNKNOWN_TYPE, "Unknown type ");
            }
        }
        return numberOnly;
    }

    /**
     * Given a string it checks every character is a digit. If at least one character is not a digit, it returns false.
     */
    private boolean isAllNumber(String val) {
        return val.matches("[0-9]+");
    }

    /**
     * Sums the bytes each entry will take once expanded: a String entry counts the UTF-8 bytes of
     * its literal, so 'é' counts 2; a Number with fixed=N counts N; a Number with no arguments
     * counts 2.
     */
    private int _getExpandedLength() throws VmNameTemplateException {
        int totalLength = 0;
        Iterator<ExpansionObject> eos = _expansionObjects.iterator();
        while (eos.hasNext()) {
            ExpansionObject expObj = eos.next();
            ExpansionType eType = expObj.getExpansionType();
            Map<String, String> args = expObj.getArguments();
            if ((args != null) && (args.size() > 0)) {
                for (String key : args.keySet()) {
                    String value = args.get(key);
                    if (eType == ExpansionType.Number) {
                        if (key.toLowerCase().equals("fixed")) {
                            int len = 0;
                            try {
                                len = Integer.parseInt(value);
                                // The INVALID_LENGTH exception thrown here is not a
                                // NumberFormatException, so it passes the catch below unchanged;
                                // fixed=0 gives INVALID_LENGTH and fixed=abc gives NUMBER_FORMAT.
                                if (len < 1) {
                                    log.error("Fixed length supplied in {n} must be > 0.");
                                    throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_LENGTH, "Fixed length must be greater than 0.");
                                } else {
                                    totalLength += len;
                                }
                            } catch (NumberFormatException nfe) {
                                log.error("Number format exception {n:fixed=??}.");
                                throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_NUMBER_FORMAT, "Integer value is not supplied for fixed key.");
                            }
                        }
                    } else if (eType == ExpansionType.String) {
                        try {
                            // A String entry's key and value are the same literal, so measuring
                            // the single value measures the text.
                            totalLength += (value.getBytes("UTF-8").length);
                        } catch (UnsupportedEncodingException e) {
                            log.debug("Unsupported encoding for: " + value);
                            throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_CHAR_PRESENT, "Unsupported encoding for:" + value);
                        }
                    } else {
                        log.error("Unknown type found.");
                        throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_UNKNOWN_TYPE, "Unknown type ");
                    }
                }
            } else if (eType == ExpansionType.Number) {
                log.trace("Found one {n} and increased the length by 2.");
                totalLength += 2;
            }
        }
        return totalLength;
    }

    /**
     * Parses the given vmName template and returns the list of expansion objects.
     * The expansion objects are the objects that contain literals and fieldnames.
     * Caller have to iterate this list and expand the vmName.
     * Please see the main method for expansion code snippet.  
     * @param vmNameTemplate
     * @return
     * @throws VmNameTemplateException
     */
    public List<ExpansionObject> parse(String vmNameTemplate) throws VmNameTemplateException {
        if (isValidVmName(vmNameTemplate)) {
            // Returns the parser's own list field directly, without copying it.
            return _expansionObjects;
        }
        log.debug(vmNameTemplate + " could not pass the validation. NULL is returned");
        return null;
    }

    /**
     * Closes a block: the pending text is finished as a type name or argument value, and the entry
     * is rejected if its type never became Number (e.g. '{x}'). Only after that is the argument
     * map attached and the entry added, so a rejected block leaves the list unchanged.
     */
    private void _handleCurlyBraceEnd() throws VmNameTemplateException {
        if (_currentState == State.IN_CURLY_BRACE) {
            _handleEndOfValue();

            if (_expansionObject.getExpansionType() == ExpansionType.Unknown) {
                throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_UNKNOWN_TYPE, "Unknown type ");
            }

            _expansionObject.setArguments(_expansionObjectArguments);
            _expansionObjects.add(_expansionObject);

            // Resetting the buffer keeps the block's last value from being prepended to the
            // literal that follows.
            _text = new StringBuffer();
            _currentState = State.SIMPLE;
        } else {
            _currentState = State.ERROR;
        }
    }

    /**
     * Only 'n', trimmed and case-insensitive, names a Number, so ' N ' also qualifies; anything
     * else is marked Unknown and rejected later at '=' or '}'.
     */
    private void _setType() {
        String type = _text.toString().trim().toLowerCase();
        
        if (type.equals("n")) {
            _expansionObject.setExpansionType(ExpansionType.Number);
            // A typed {n} suppresses the implicit Number entry added after the walk.
            _needVmNumber = false;
        } else {
            log.debug("Unknown type = " + type);
            _expansionObject.setExpansionType(ExpansionType.Unknown);
        }
    }

    /**
     * Called at ',' and '}'. Without an earlier ':' the pending text is the type name; with one,
     * it is the value for the key set by the last '='. So '{n:fixed}' and a trailing comma as in
     * '{n:fixed=3,}' fail with INVALID_SYNTAX because _key is null.
     */
    private void _handleEndOfValue() throws VmNameTemplateException {
        if (!_argPresent) {
            _setType();
            return;
        }

        if (_key == null) {
            log.error("Key is null, key value pair is not given correctly.");
            throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_SYNTAX, "Syntax error. Arguments are not given correctly.");
        }

        _value = _text.toString().trim();

        // A repeated key overwrites its earlier value, since the map keeps one entry per key.
        _expansionObjectArguments.put(_key, _value);
    }

    /**
     * Opening a block first flushes any literal collected so far as a String entry, so 'vm-{n}'
     * yields String 'vm-' and then Number, in template order.
     */
    private void _handleCurlyBraceStart() {
        if (_currentState == State.SIMPLE) {
            // Per-block state is cleared so that a key or argument flag from a previous block
            // cannot leak into this one.
            _argPresent = false;
            _key = null;
            _value = null;

            _addStringTypeExpansionObject();

            _currentState = State.IN_CURLY_BRACE;
            _text = new StringBuffer();
            _expansionObject = new ExpansionObject();
            _expansionObjectArguments = new HashMap<String, String>();
        } else {
            _currentState = State.ERROR;
        }
    }

    private void _handleEndOfString() {
        _addStringTypeExpansionObject();
    }

    private void _addStringTypeExpansionObject() {
        // Empty text adds nothing, so adjacent blocks such as '{n}{n}' produce no empty literal
        // between them; the literal is stored as both key and value of a one-entry map.
        if (_text.length() > 0) {
            _expansionObject = new ExpansionObject();
            _expansionObject.setExpansionType(ExpansionType.String);

            _expansionObjectArguments = new HashMap<String, String>();
            _expansionObjectArguments.put(_text.toString(), _text.toString());
            _expansionObject.setArguments(_expansionObjectArguments);

            _expansionObjects.add(_expansionObject);
        }
    }

    /**
     * The entry keeps the default empty argument map, which the length check counts as 2 bytes and
     * main formats with plain %d.
     */
    private void _addNumberTypeExpansionObject() {
        _expansionObject = new ExpansionObject();
        _expansionObject.setExpansionType(ExpansionType.Number);
        _expansionObjects.add(_expansionObject);
    }

    private void _handleSpecialChar(char c) throws VmNameTemplateException {
        switch (c) {
        // ',' ends one key=value pair and clears the key, so the next pair must supply its own
        // '='.
        case ',':
            _handleEndOfValue();
            _text = new StringBuffer();
            _key = null;
            _value = null;
            break;

        // ':' ends the type name, and everything after it in the block is parsed as arguments.
        case ':':
            _setType();
            _argPresent = true;
            _text = new StringBuffer();
            break;

        // '=' ends a key, which must be in _validNumberArguments for a Number entry; before any
        // ':' the entry is still Unknown, so '{fixed=3}' fails with UNKNOWN_TYPE.
        case '=':
            String key = _text.toString().trim().toLowerCase();
            _text = new StringBuffer();

            if (_expansionObject.getExpansionType() == ExpansionType.Number) {
                if (_validNumberArguments.containsKey(key)) {
                    _key = key;
                } else {
                    log.error("Invalid argument is given for Number type " + key);
                    throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_INVALID_ARGUMENT, "Invalid argument is given for Number type " + key);
                }
            } else if (_expansionObject.getExpansionType() == ExpansionType.Unknown) {
                log.debug("Unknown type.");
                throw new VmNameTemplateException(VmNameTemplateException.ERROR_VMNAME_UNKNOWN_TYPE, "Unknown type.");
            }
            break;
        }
    }

    /**
     * Shows how a caller builds a name for one VM number from the parsed list: entries are
     * appended in order, a String entry adds its literal, and a Number entry adds the number,
     * zero-padded to the fixed width when one is given. With number 123, fixed=5 gives '00123',
     * while fixed=2 still gives '123' because a format width is a minimum. Errors are printed, not
     * rethrown.
     */
    public static void main(String[] argv) {
        VmNameTemplateParser vntp = new VmNameTemplateParser();
        // Have to expand the objects
        try {
            List<ExpansionObject> l = vntp.parse("{n}");
            Iterator<ExpansionObject> eos = l.iterator();

            StringBuilder output = new StringBuilder();

            List<String> l2 = new ArrayList<String>();
            int number = 123;

            while (eos.hasNext()) {
                ExpansionObject expObj = eos.next();
                ExpansionType eType = expObj.getExpansionType();
                if (eType == ExpansionType.Number) {
                    Map<String, String> nvp = expObj.getArguments();
                    if ((nvp != null) && (nvp.size() > 0)) {
                        for (String key : nvp.keySet()) {
                            String value = nvp.get(key);
                            if (key.toLowerCase().equals("fixed")) {
                                try {
                                    int len = Integer.parseInt(value);
                                    output.append(String.format("%0" + len + "d", number));
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        output.append(String.format("%d", number));
                    }
                } else if (eType == ExpansionType.String) {
                    Map<String, String> nvp = expObj.getArguments();
                    String value = null;
                    // A String entry's map holds one pair, so after the loop value is that
                    // literal.
                    for (String key : nvp.keySet()) {
                        value = nvp.get(key);
                    }
                    output.append(value);
                } else {
                    System.out.println("<Unknown Type>");
                }
            }
            System.out.println(output.toString());
        } catch (VmNameTemplateException ex) {
            String message = ex.getMessage();
            System.out.println(message);
        }
    }
}
