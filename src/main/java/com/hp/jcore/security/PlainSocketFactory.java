package com.hp.jcore.security;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The PlainSocketFactory makes plain TCP sockets. Start the back end with
 * -Djcore.socketfactory=com.hp.jcore.security.PlainSocketFactory to use it.
 */
public class PlainSocketFactory implements SocketFactoryIF {

    /**
     * Makes a socket connected to "host" and "port".
     * @param host the host to connect to.
     * @param port the port to connect to.
     * @return the socket.
     * @exception IOException if the connection fails.
     */
    public Socket createSocket(String host, int port)
            throws IOException {
        // Serialized into each stub through SocketFactoryIF, so this class must also be on the
        // client's classpath.
        return new Socket(host, port);
    }

    /**
     * Makes a server socket listening on "port".
     * @param port the port, 0 for any free port.
     * @return the server socket.
     * @exception IOException if the port can't be bound.
     */
    public ServerSocket createServerSocket(int port)
            throws IOException {
        // Makes the listening sockets of the exported objects; port 0 picks a free one.
        return new ServerSocket(port);
    }
}
