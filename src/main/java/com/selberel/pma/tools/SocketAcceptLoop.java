/*
 * Accepts connections on server.serverSocket endlessly, creating one ClientHandler per socket. The
 * loop stops only when accept throws an IOException.
 */
package com.selberel.pma.tools;

import java.io.IOException;
import java.net.Socket;

class SocketAcceptLoop implements Runnable
{
	final SocketServer server;
	
	SocketAcceptLoop(SocketServer server)
	{
		this.server = server;
	}
	
	@Override
	public void run()
	{
		try
		{
			while (true)
			{
				Socket socket = server.serverSocket.accept();
				server.new ClientHandler(socket);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
