/*
 * Stand-in for the pluggable-logger library's BoundedContext: one boundedContext element of
 * appAlarm.xml, holding its application domains.
 */
package com.spartan.pluggable.logger.alarms;

import org.w3c.dom.Element;

public class BoundedContext {

    private final Element context;

    BoundedContext(Element context) {
        this.context = context;
    }

    public void createAppDomain(String name, String id, boolean trace, int criticality, String priorities) {
        Element domain = context.getOwnerDocument().createElement("appDomain");
        domain.setAttribute("name", name);
        domain.setAttribute("id", id);
        domain.setAttribute("trace", String.valueOf(trace));
        domain.setAttribute("criticality", String.valueOf(criticality));
        domain.setAttribute("priorities", priorities);
        context.appendChild(domain);
    }
}
