// Stand-in for the maker's agent library (com.dorrerio.commons.agent.impl.AgentConnectionFactory): makes plain
// TCP socket connections to the collector (NDC), one UTF-8 line at a time.
package com.dorrerio.commons.agent.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import com.dorrerio.commons.agent.api.Connection;
import com.dorrerio.commons.agent.api.Constants;
import com.dorrerio.commons.agent.api.Logger;

public class AgentConnectionFactory
{
  private static final AgentConnectionFactory INSTANCE = new AgentConnectionFactory();

  public static AgentConnectionFactory getInstance()
  {
    return INSTANCE;
  }

  public Connection createConnectionInstance(Constants.ConnectionType type, Constants.ConnectionSubType subType, Logger logger)
  {
    return new SocketConnection(logger);
  }

  private static class SocketConnection implements Connection
  {
    private final Logger logger;
    private Socket socket;
    private BufferedReader in;
    private OutputStream out;
    private String info = "not connected";

    SocketConnection(Logger logger)
    {
      this.logger = logger;
    }

    public byte connect(ConnectionInfo conInfo) throws ConnectionException
    {
      info = conInfo.toString();
      try
      {
        socket = new Socket();
        socket.connect(new InetSocketAddress(conInfo.host, conInfo.port), 10000);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = socket.getOutputStream();
        return 1;
      }
      catch (UnknownHostException e)
      {
        throw new ConnectionException("Unknown host " + conInfo.host, e);
      }
      catch (IOException e)
      {
        logger.error("SocketConnection", "connect", "Cannot connect to " + info + ": " + e);
        return -2;
      }
    }

    public void sendRequest(byte[] data, int offset, int length) throws IOException
    {
      out.write(data, offset, length);
      out.flush();
    }

    public String readResponseLine() throws IOException
    {
      return in.readLine();
    }

    public void closeConnection() throws IOException
    {
      if (socket != null)
        socket.close();
    }

    public boolean isConnected()
    {
      return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public String toString()
    {
      return "Connection[" + info + "]";
    }
  }
}
