package com.vmware.vdi.agent.common;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Small helpers over dom4j for the agent's XML messages. Lookups that name a child element take
 * direct children only; getChildElement ignores case, the other lookups match the name exactly.
 */
public class XmlUtils {

    /**
     * Thrown when a string is not XML or a required element or value is missing.
     */
    public static class XmlUtilsException extends Exception {
        private static final long serialVersionUID = 1L;

        public XmlUtilsException(String message) {
            super(message);
        }

        public XmlUtilsException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static Element getRootElementFromXmlString(String xml) throws XmlUtilsException {
        // Blank input is rejected before parsing, with its own message.
        if (xml == null || xml.trim().isEmpty()) {
            throw new XmlUtilsException("Empty xml string");
        }
        try {
            // Errors from setFeature land in the same catch, so a parser without these features
            // rejects every string as invalid XML.
            SAXReader reader = new SAXReader();
            // no DTDs or external entities in the requests
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = reader.read(new StringReader(xml));
            return document.getRootElement();
        } catch (Exception e) {
            throw new XmlUtilsException("Invalid xml: " + e.getMessage(), e);
        }
    }

    public static String toString(Element element) {
        return element == null ? null : element.asXML();
    }

    public static String getElementName(Element element) {
        return element == null ? null : element.getName();
    }

    public static String getElementAttribute(Element element, String name) {
        return element == null ? null : element.attributeValue(name);
    }

    /**
     * The direct child with exactly this name, or null.
     */
    public static Element getElement(Element parent, String name) {
        return parent == null ? null : parent.element(name);
    }

    /**
     * The first direct child whose name equals this name in any case, or null.
     */
    public static Element getChildElement(Element parent, String name) {
        if (parent == null || name == null) {
            return null;
        }
        // Scans in document order, so when two children differ only in case, the first one wins.
        for (Object o : parent.elements()) {
            Element child = (Element) o;
            if (name.equalsIgnoreCase(child.getName())) {
                return child;
            }
        }
        return null;
    }

    public static List<Element> getChildElements(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        if (parent != null) {
            // Matches the exact name among direct children. A null parent gives an empty list,
            // never null.
            for (Object o : parent.elements(name)) {
                list.add((Element) o);
            }
        }
        return list;
    }

    public static List<Element> getAllChildElements(Element parent) {
        List<Element> list = new ArrayList<Element>();
        if (parent != null) {
            for (Object o : parent.elements()) {
                list.add((Element) o);
            }
        }
        return list;
    }

    public static String getTextValue(Element element) {
        return element == null ? null : element.getTextTrim();
    }

    /**
     * Text of the named child element, else the value of the attribute of that name.
     */
    public static String getTextValue(Element element, String name) throws XmlUtilsException {
        String value = getTextValueOrNull(element, name);
        if (value == null) {
            throw new XmlUtilsException("Missing " + name + " in " + getElementName(element));
        }
        return value;
    }

    /**
     * A child element takes precedence over an attribute of the same name. An empty child gives ""
     * rather than null, so it does not count as missing.
     */
    public static String getTextValueOrNull(Element element, String name) {
        if (element == null) {
            return null;
        }
        Element child = element.element(name);
        if (child != null) {
            return child.getTextTrim();
        }
        Attribute attribute = element.attribute(name);
        return attribute == null ? null : attribute.getValue();
    }

    public static int getIntValue(Element element, String name) throws XmlUtilsException {
        String value = getTextValue(element, name);
        try {
            // The value is never null here, because getTextValue already threw. Attribute values
            // arrive untrimmed, so the attribute " 42" parses to 42 only because of this trim.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new XmlUtilsException("Invalid number for " + name + ": " + value, e);
        }
    }

    public static boolean getBooleanValue(Element element, String name) throws XmlUtilsException {
        String value = getTextValue(element, name);
        // Accepts true or false in any case, and 1 or 0. Anything else throws, including an empty
        // element and an untrimmed attribute such as " true".
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        throw new XmlUtilsException("Invalid boolean for " + name + ": " + value);
    }

    /**
     * Texts of the direct children with this name, e.g. the value entries of a values element.
     */
    public static List<String> getSubTagValuesList(Element parent, String name) {
        List<String> values = new ArrayList<String>();
        for (Element child : getChildElements(parent, name)) {
            // Uses getText, not getTextTrim, so whitespace around each entry is kept.
            values.add(child.getText());
        }
        return values;
    }

    /**
     * Maps the attribute of each named child to its text: for &lt;info name="a"&gt;b&lt;/info&gt;,
     * a to b. Children without the attribute are skipped.
     */
    public static Map<String, String> getAttributeAndElementValueMap(Element parent, String elementName,
            String attributeName) {
        Map<String, String> map = new HashMap<String, String>();
        for (Element child : getChildElements(parent, elementName)) {
            String key = child.attributeValue(attributeName);
            if (key != null) {
                // A later child with the same attribute value replaces the earlier one. The text
                // is taken untrimmed.
                map.put(key, child.getText());
            }
        }
        return map;
    }
}
