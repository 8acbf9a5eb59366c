/*
 * Turns a request object into a TERMINALCOMMAND XML message by reflecting over its public String
 * fields, so a subclass describes a command just by declaring public fields. getXmlTree maps each
 * non-empty field to an element, using "__" and "_$_" in field names to nest a child under a
 * shared parent, and getXmlString serializes that tree. setAttr fills fields by name, and
 * appendNdcContext splices a context block into a message that is already serialized.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.lang.reflect.Field;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlApiJmsRequest {
    private static Logger log = Logger
            .getLogger(XmlApiJmsRequest.class);
    /**
     * id and command are public, so getFields picks them up and they appear as ID and COMMAND
     * elements; the private static fields below stay out of the XML.
     */
    public String id = "";
    public String command = "";
    private static String SEPERATOR_DOUBLE_UNDERSCORE = "__";
    private static String SEPERATOR_UNDERSCORE_DOLLAR_UNDERSCORE = "_$_";

    /**
     * Assigns value to the public field with this name. Any failure, such as no such field or a
     * field whose type is not String, is only logged and leaves the object unchanged.
     */
    public void setAttr(String name, String value) {
        /* note any Exception derived from RuntimeException 
         * does not need catch or throw */
        try {
            getClass().getField(name).set(this, value);
        } catch (IllegalArgumentException e) {
            log.warn("setAttr IllegalArgumentException "+e.getMessage());
        } catch (IllegalAccessException e) {
            log.warn("setAttr IllegalAccessException "+e.getMessage());
        } catch (NoSuchFieldException e) {
            log.warn("setAttr NoSuchFieldException "+e.getMessage());
        } catch (SecurityException e) {
            log.warn("setAttr SecurityException "+e.getMessage());
        } catch (Exception e) {
            log.warn("setAttr Exception "+e.getMessage());
        }
    }

    /**
     * Inserts the NDC block right after the first TERMINALCOMMAND opening tag. For example,
     * "<TERMINALCOMMAND><ID>1</ID>" with context "c" gives
     * "<TERMINALCOMMAND><_NDC_><CONTEXT>c</CONTEXT></_NDC_><ID>1</ID>"; if the tag is absent, the
     * message comes back unchanged.
     */
    protected String appendNdcContext(String message, String context) {
        context = "<_NDC_><CONTEXT>" + context + "</CONTEXT></_NDC_>";
        // quoteReplacement keeps any $ or backslash in the context literal, so they are not read
        // as group references.
        return message.replaceFirst("<TERMINALCOMMAND>", Matcher.quoteReplacement("<TERMINALCOMMAND>"
                + context));
    }

    /*
     * This is a map from command object to xml tree. Field names containing
     * _$_ or __ are split into a parent node and a child node.
     */
    protected Element getXmlTree() {

        Element node = null;
        Element child = null;
        Element root = DocumentHelper.createElement("TERMINALCOMMAND");
        String NAME_STR = "NAME";
        String VALUE_STR = "VALUE";

        try {

            // getFields returns public fields, including inherited ones, in no guaranteed order,
            // so the order of sibling elements in the output is not fixed.
            for (Field f : getClass().getFields()) {
                String name = f.getName();
                // A null field value makes toString throw, and the catch-all below then turns the
                // whole result into null.
                String value = f.get(this).toString();
                boolean isExistingNode = false;
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                        // For example, fields opt__a="1" and opt__b="2" yield one OPT element
                        // holding <VALUE NAME="a">1</VALUE> and <VALUE NAME="b">2</VALUE>; only
                        // the first two parts of the split are used.
                        if (name.contains(SEPERATOR_DOUBLE_UNDERSCORE)) {
                            String[] array = name
                                    .split(SEPERATOR_DOUBLE_UNDERSCORE);
                            // The lookup ignores case, so a lower-case prefix finds the node made
                            // upper-cased by an earlier field.
                            node = XmlUtils.getChildElement(root, array[0]);

                            if (node != null) {
                                isExistingNode = true;
                            } else {
                                node = DocumentHelper.createElement(array[0]
                                        .toUpperCase());
                            }

                            node.addElement(VALUE_STR).addText(value)
                                    .addAttribute(NAME_STR, "" + array[1]);

                        } else if (name
                                .contains(SEPERATOR_UNDERSCORE_DOLLAR_UNDERSCORE)) {
                            // The $ is escaped because split takes a regex, where $ is an anchor;
                            // a field x_$_y="v" yields <X><y>v</y></X>, and the child keeps its
                            // case.
                            String[] array = name.split("_\\$_");
                            node = XmlUtils.getChildElement(root, array[0]);

                            if (node != null) {
                                isExistingNode = true;
                            } else {
                                node = DocumentHelper.createElement(array[0]
                                        .toUpperCase());
                            }
                            node.addElement(array[1]).addText(value);
                        } else {
                            // A plain field becomes an upper-cased element holding its value, e.g.
                            // command="run" gives <COMMAND>run</COMMAND>.
                            node = DocumentHelper.createElement(name.toUpperCase());
                            node.addText(value);
                        }

                        // only add to root after the node's all children added
                        if (!isExistingNode) {
                            root.add(node);
                        }
                }
            }
            return root;

        } catch (IllegalArgumentException e) {
            log.error("getXmlTree IllegalArgumentException "+Utils.printExceptionStack(e));
            return null;
        } catch (IllegalAccessException e) {
            log.error("getXmlTree IllegalAccessException "+Utils.printExceptionStack(e));
            return null;
        } catch (Exception e) {
            log.error("getXmlTree Exception "+Utils.printExceptionStack(e));
            return null;
        }
    }

    /*
     * This function will be convert the this object to xml string
     */
    public String getXmlString() {
        // Returns null when building the tree failed, so callers must check for null before
        // sending.
        Element root = getXmlTree();

        if (root == null) {
            log.warn("Failed to get xml tree for this request");
            return null;
        } else {
            return XmlUtils.toString(root);
        }
    }
}
