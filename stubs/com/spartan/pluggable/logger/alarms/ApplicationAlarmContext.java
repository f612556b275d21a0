/*
 * Stand-in for the pluggable-logger library's ApplicationAlarmContext: the root element of
 * appAlarm.xml, with its version and its bounded contexts.
 */
package com.spartan.pluggable.logger.alarms;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ApplicationAlarmContext {

    private final Element root;

    public ApplicationAlarmContext(Element root) {
        this.root = root;
    }

    public int getVersion() {
        return Integer.parseInt(root.getAttribute("version").trim());
    }

    /**
     * Adds a context; one already held under the same prefix is replaced.
     */
    public BoundedContext addBoundedContext(String name, String prefix) {
        NodeList contexts = root.getElementsByTagName("boundedContext");
        for (int i = contexts.getLength() - 1; i >= 0; i--) {
            if (prefix.equals(((Element) contexts.item(i)).getAttribute("prefix"))) {
                root.removeChild(contexts.item(i));
            }
        }
        Element context = root.getOwnerDocument().createElement("boundedContext");
        context.setAttribute("name", name);
        context.setAttribute("prefix", prefix);
        root.appendChild(context);
        return new BoundedContext(context);
    }
}
