package com.hp.jcore.framework;

/**
 * The ComponentInfo holds the data that defines a component: the name of
 * its class, from which the ComponentMgr creates it.
 *
 * @see ComponentMgr#createComponent
 */
public class ComponentInfo {

    /**
     * Create a new ComponentInfo.
     * @param className the name of the component's class.
     */
    public ComponentInfo(String className) {
        // Not checked here; a null or unknown name fails only later, in
        // ComponentMgr.createComponent's Class.forName.
        m_className = className;
    }

    /**
     * Returns the name of the component's class.
     * @return the class name.
     */
    public String getClassName() {
        return m_className;
    }

    /** The name of the component's class. */
    private String m_className;
}
