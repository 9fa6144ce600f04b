package com.hp.jcore.framework;

import com.hp.jcore.security.SocketFactoryIF;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The JCoreUnicastRemoteObject is the base of the framework's remote objects.
 * It exports the object on a port, optionally through a socket factory.
 *
 * @see ServiceManager#getSuggestedRemotePort
 */
public class JCoreUnicastRemoteObject extends UnicastRemoteObject {

    /**
     * Create and export a new remote object.
     * @param port the port to export on, 0 for any free port.
     * @exception RemoteException if the export fails.
     */
    protected JCoreUnicastRemoteObject(int port)
            throws RemoteException {
        // The superclass exports the object here, so it can take calls before the subclass
        // constructor has finished.
        super(port);
    }

    /**
     * Create and export a new remote object through the socket factories.
     * @param port the port to export on, 0 for any free port.
     * @param csf the client socket factory, carried by the stub.
     * @param ssf the server socket factory.
     * @exception RemoteException if the export fails.
     */
    protected JCoreUnicastRemoteObject(int port, SocketFactoryIF csf, SocketFactoryIF ssf)
            throws RemoteException {
        // The same type serves both sides; csf is serialized into the stub, so its class must load
        // on the client too.
        super(port, csf, ssf);
    }
}
