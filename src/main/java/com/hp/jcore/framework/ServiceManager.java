package com.hp.jcore.framework;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * The ServiceManager starts the back end: it creates an RMI registry and
 * the components named on the command line, and binds their server
 * interfaces in the registry under their names.
 */
public class ServiceManager {

    /**
     * Returns the port the remote objects are exported on: the system
     * property jcore.remote.port, 0 (any free port) by default.
     * @return the port.
     */
    public static int getSuggestedRemotePort() {
        // Integer.getInteger also returns the default when the property is set but isn't a number.
        return Integer.getInteger("jcore.remote.port", 0).intValue();
    }

    /**
     * Starts the back end. The registry's port is the system property
     * jcore.registry.port, 1099 by default.
     * @param args the class names of the components to start.
     * @exception Exception if the registry or a component can't be created.
     */
    public static void main(String[] args)
            throws Exception {
        ComponentMgr cmgr = new ComponentMgr();
        int port = Integer.getInteger("jcore.registry.port", 1099).intValue();
        // Throws RemoteException if a registry can't be created on this port.
        Registry registry = LocateRegistry.createRegistry(port);
        for (int i = 0; i < args.length; i++) {
            ServerComponent c = cmgr.createComponent(new ComponentInfo(args[i]));
            // rebind replaces an existing binding of the same name rather than failing.
            registry.rebind(c.getName(), c.getServerInterface());
        }
        // keep the components, and so their remote objects, alive after main returns
        m_cmgr = cmgr;
        cmgr.getFramework().log(1, "ServiceManager.main():: started, registry port=" + port);
    }

    /** The ComponentMgr of the running back end. */
    private static ComponentMgr m_cmgr = null;
}
