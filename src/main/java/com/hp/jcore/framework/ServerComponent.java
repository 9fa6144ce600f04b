package com.hp.jcore.framework;

import java.rmi.Remote;

/**
 * The ServerComponent is the base of each component that the ComponentMgr
 * creates. A component has a default constructor; the ComponentMgr then
 * calls initialize() and registers getServerInterface() under getName().
 *
 * @see ComponentMgr#createComponent
 */
public abstract class ServerComponent {

    /**
     * Called when the component is created. Keeps both for the subclass.
     * @param info object that contains data about this Component.
     * @param mgr the Component Manager that instantiates this Component.
     */
    public void initialize(ComponentInfo info, ComponentMgr mgr) {
        // A subclass that overrides this must call it, or m_info and m_mgr stay null; it runs
        // before getName().
        m_info = info;
        m_mgr = mgr;
    }

    /**
     * Returns the service name of this component.
     * @return the canonical name.
     */
    public abstract String getName();

    /**
     * Returns the remote reference that corresponds to the service.
     * @return the remote object for this component.
     */
    public abstract Remote getServerInterface();

    /** The data that defines this component. */
    protected ComponentInfo m_info = null;
    /** The Component Manager that instantiated this component. */
    protected ComponentMgr m_mgr = null;
}
