package com.selberel.pma.tools;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * The listening socket that SocketAcceptLoop accepts on; each accepted socket is wrapped in a
 * ClientHandler. Nothing in the app creates a SocketServer.
 */
class SocketServer {

    ServerSocket serverSocket;

    class ClientHandler {

        final Socket socket;

        ClientHandler(Socket socket) {
            this.socket = socket;
        }
    }
}
