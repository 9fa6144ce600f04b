package com.hp.jcore.security;

import java.io.Serializable;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * A SocketFactoryIF makes the sockets of the framework's remote objects.
 * It is serializable, since the client side travels inside the stub.
 *
 * @see com.hp.jcore.framework.JCoreUnicastRemoteObject
 */
public interface SocketFactoryIF
    extends RMIClientSocketFactory, RMIServerSocketFactory, Serializable {
}
