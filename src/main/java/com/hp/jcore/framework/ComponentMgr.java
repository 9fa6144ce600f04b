package com.hp.jcore.framework;

import com.hp.jcore.eventserver.LocalEventServer;

import java.util.Hashtable;

/**
 * The ComponentMgr creates the components and hands out the interfaces
 * they register, by name. It also holds the framework and the
 * configured socket factory.
 *
 * @see ServerComponent
 */
public class ComponentMgr {

    /**
     * Create a new ComponentMgr, with a LocalEventServer registered as EVENT_SERVER.
     */
    public ComponentMgr() {
        // Field initializers run before this body, so m_framework is already set when the event
        // server keeps it.
        m_interfaces.put("EVENT_SERVER", new LocalEventServer(m_framework));
    }

    /**
     * Creates a component with its default constructor, initializes it and
     * registers its server interface under its name.
     * @param info the data that defines the component.
     * @return the new component.
     * @exception Exception if the component's class can't be loaded or instantiated.
     */
    public ServerComponent createComponent(ComponentInfo info)
            throws Exception {
        // The class needs an accessible no-argument constructor and must extend ServerComponent,
        // or the call or the cast throws.
        ServerComponent c = (ServerComponent)Class.forName(info.getClassName())
                .getDeclaredConstructor().newInstance();
        c.initialize(info, this);
        // A later component with the same name replaces the earlier entry; a null name or
        // interface throws from Hashtable.
        m_interfaces.put(c.getName(), c.getServerInterface());
        return c;
    }

    /**
     * Returns the interface registered under "name".
     * @param name the name of the interface, e.g. TASK_SCHEDULER.
     * @return the interface, or null if none is registered under that name.
     */
    public Object getInterface(String name) {
        return m_interfaces.get(name);
    }

    /**
     * Returns the framework, for logging.
     * @return the framework.
     */
    public Framework getFramework() {
        return m_framework;
    }

    /**
     * Returns the socket factory class named by the system property jcore.socketfactory.
     * @return the class, or null if the property is unset.
     * @exception ClassNotFoundException if the named class can't be found.
     */
    public Class getSocketFactory()
            throws ClassNotFoundException {
        String name = System.getProperty("jcore.socketfactory");
        return (name == null) ? null : Class.forName(name);
    }

    /** The framework shared by all components. */
    private Framework m_framework = new Framework();
    /** The registered interfaces, by name. */
    private Hashtable m_interfaces = new Hashtable();
}
