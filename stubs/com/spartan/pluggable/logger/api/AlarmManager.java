/*
 * Stand-in for the pluggable-logger library's AlarmManager, which is not to be had: it reads and
 * writes the alarm file appAlarm.xml of one folder with the JDK's own XML classes.
 */
package com.spartan.pluggable.logger.api;

import com.spartan.pluggable.logger.alarms.ApplicationAlarmContext;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AlarmManager {

    private final File file;

    private Document document;

    public AlarmManager(String folder) {
        file = new File(folder, "appAlarm.xml");
    }

    public AlarmManager loadAlarmFiles() throws IOException {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            // Blank text between elements is dropped, so that writing with indentation does not pile it up.
            NodeList blanks = (NodeList) XPathFactory.newInstance().newXPath()
                    .evaluate("//text()[normalize-space()='']", document, XPathConstants.NODESET);
            for (int i = 0; i < blanks.getLength(); i++) {
                blanks.item(i).getParentNode().removeChild(blanks.item(i));
            }
        } catch (ParserConfigurationException | SAXException | XPathExpressionException e) {
            throw new IOException(e);
        }
        return this;
    }

    public ApplicationAlarmContext getAlarmContext() {
        return new ApplicationAlarmContext(document.getDocumentElement());
    }

    public void writeAppAlarms() throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(file));
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }
}
